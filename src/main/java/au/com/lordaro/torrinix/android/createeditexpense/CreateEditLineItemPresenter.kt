/*
 * Keeps the editable state of one expense line item in a BehaviorSubject of
 * LineItemRowBuilder.Data and turns view events into copies of that state. attachView subscribes
 * to the local source's category, location, tax code, sync and online streams, and to the state
 * itself. Each state emission is rebuilt into rows and pushed to the view on the UI scheduler.
 * hideLoading validates the current item, and when there are no errors it checks that the
 * category, location and tax code still exist before handing the item back to the view. The state
 * is written to and read back from the saved-instance Bundle under one key.
 */
package au.com.lordaro.torrinix.android.createeditexpense

import android.os.Bundle
import app.datetime.DatePattern
import app.datetime.parseOrThrow
import app.datetime.prettyPrint
import app.error.AppException
import app.error.toFriendlyMessage
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.expense.data.ExpenseLocalSource
import au.com.lordaro.torrinix.android.di.factories.DefaultLineItemValidator
import au.com.lordaro.torrinix.android.di.factories.LineItemValidator
import au.com.lordaro.torrinix.android.expense.items.ExpenseLineItemView
import au.com.lordaro.torrinix.android.expense.items.LineItemRowBuilder
import au.com.lordaro.torrinix.android.expense.items.LineItemRowBuilder.Data as LineItemRowData
import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.expense.model.TaxCode
import au.com.lordaro.torrinix.android.expense.view.item.CategoryLineItemKeyValueItem
import au.com.lordaro.torrinix.android.expense.view.item.DateLineItemKeyValueItem
import au.com.lordaro.torrinix.android.expense.view.item.DeleteLineItemCenteredButtonItem
import au.com.lordaro.torrinix.android.expense.view.item.LocationLineItemKeyValueItem
import au.com.lordaro.torrinix.android.util.ErrorReportingCompletableObserver
import au.com.lordaro.torrinix.android.util.logThrowable
import au.com.lordaro.torrinix.android.view.recycleview.NoteItem
import com.torrinix.service.expense.ExpenseCategoryDto
import com.torrinix.service.expense.LineItemDto
import com.torrinix.service.timesheet.LocationDto
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import java.util.Date

/**
 * Subclasses supply setupViews and the title resource. mExpense is read only once, for canModify
 * in the initial state, and lineItem becomes the starting item.
 */
abstract class CreateEditLineItemPresenter(
    protected val lineItemDataLoader: ExpenseLocalSource,
    val mUiScheduler: Scheduler,
    private val mIoScheduler: Scheduler,
    private val mItemBuilder: LineItemRowBuilder,
    mExpense: CreateEditExpense,
    lineItem: LineItemDto,
    val mAnalytics: AnalyticsTracker
) : BaseExpensePresenter() {

    /**
     * Built here rather than passed in, so every instance uses the default rules. Its result maps
     * Int keys to messages, and an empty map means the item is valid.
     */
    private val validator: LineItemValidator = DefaultLineItemValidator()

    /**
     * A BehaviorSubject, so any new subscriber, such as renderItems after a reattach, gets the
     * latest row data at once. The lists in it are filled later by observeDataSources.
     */
    val state = BehaviorSubject.createDefault<LineItemRowData>(LineItemRowData(
        item = lineItem,
        canModify = mExpense.canModify
    ))

    init {
        // Refreshes the local source as soon as the presenter is built, on the IO scheduler. The
        // disposable goes through addDisposable, and failures are handled by the error-reporting
        // observer rather than written to state.
        lineItemDataLoader.refresh().subscribeOn(mIoScheduler).observeOn(mUiScheduler).subscribe(object : ErrorReportingCompletableObserver("CreateEditLineItemPres", mAnalytics){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }

    /**
     * Replaces the error map only when it has entries, so a state with no errors is not re-emitted
     * on every click or keystroke, which would rebuild every row.
     */
    private fun clearErrorsIfNotEmpty() {
        val lineItemRowData = state.value ?: return

        if (lineItemRowData.errors.isNotEmpty()) {
            state.onChanged { it.copy(
                errors = HashMap()
            ) }
        }
    }
    /**
     * Throws if dateIncurred does not match ISO 8601. onClick calls it for the date picker, so an
     * item with an unparsable date makes that click throw.
     */
    private fun parseIncurredDate(item: LineItemDto) : Date {
        return item.dateIncurred.parseOrThrow(DatePattern.ISO_8601)
    }

    /**
     * Open so subclasses can supply another stream; map { it } passes each list through unchanged.
     */
    open fun watchCategoryList(): Observable<List<ExpenseCategoryDto>> = lineItemDataLoader.watchExpenseCategories().map { it }

    open fun watchLocationList(): Observable<List<LocationDto>> = lineItemDataLoader.watchLocations().map { it }

    open fun watchTaxCodeList(): Observable<List<TaxCode>> = lineItemDataLoader.watchTaxCodes().map { it }

    /**
     * Takes only the first emitted category list. For example, id 7 checked against categories 3
     * and 5 fails the Single with a user-facing AppException, while a match passes the list on.
     */
    private fun watchValidCategories(lineItem: LineItemDto) = watchCategoryList().firstOrError().flatMap {
            if (it.any { existingCategoryId -> existingCategoryId.id == lineItem.expenseCategoryId }) {
                Single.just(it)
            } else {
                Single.error(AppException("The category is no longer available, please select another."))
            }
        }

    /**
     * A locationId of 0 or below means no location and passes. Any positive id must appear in the
     * first emitted location list.
     */
    private fun watchValidLocations(lineItem: LineItemDto) = watchLocationList().firstOrError().flatMap loc@{
        return@loc if (lineItem.locationId <= 0) {
            //no location, it means it's fine
            Single.just(it)
        } else if (it.any { existingLocation ->
                lineItem.locationId == existingLocation.id
            }) {
            Single.just(it)
        } else {
            Single.error(AppException("The location is no longer available, please select another."))
        }
    }

    /**
     * A null id gives null; otherwise it returns the first tax code with an equal id, or null if
     * none matches.
     */
    private fun findTaxCode(list : List<TaxCode>, id : String?) : TaxCode? {
        return if (id != null) {
            list.find { it.id == id }
        } else null
    }

    /**
     * Same check as for locations, but here a null taxCode is the "none" case. A non-null code
     * must match an id in the first emitted list.
     */
    private fun watchValidTaxCodes(lineItem: LineItemDto) = watchTaxCodeList().firstOrError().flatMap taxIsValid@{
        return@taxIsValid if(lineItem.taxCode == null) {
            //no tax code, it means it's fine
            Single.just(it)
        } else if (it.any { taxCode ->
                taxCode.id == lineItem.taxCode
            }){
            Single.just(it)
        } else {
            Single.error(AppException("The tax code is no longer available, please select another."))
        }
    }

    /**
     * Passes the current code and list to the view. It does nothing before state has a value or
     * when no view is attached.
     */
    private fun updateTaxCodeView() {
        val state = state.value ?: return
        (view as ExpenseLineItemView?)?.showTaxCodes(state.item.taxCode, state.taxCodeList)
    }

    /**
     * Always emits, even with an empty map, so the result of each validation replaces whatever
     * error map was there.
     */
    private fun showValidationErrors(errors: HashMap<Int,String>) {
        state.onChanged {
            it.copy(
                errors = errors
            )
        }
    }

    override fun setAmount(amount: Double) {
        state.onChanged { it.copy( item = it.item.copy(amount = amount)) }
    }

    /**
     * Sets the category, then derives the tax code from that category's externalTaxCodeId. For
     * example, category 12 with externalTaxCodeId "T1" finds tax code "T1" and copies its id, name
     * and rate. An unknown category or an unmatched code clears the tax code and sets the rate to
     * 0.
     */
    override fun setEmployee(id: Long, name: String) {
        state.onChanged { it.copy( item = it.item.copy(expenseCategoryName = name, expenseCategoryId = id)) }

        // Read after the first onChanged, so the lookup uses the lists held in the current state.
        val data = state.value ?: return

        val list = data.categoryList
        val taxCodeList = data.taxCodeList


        val category = list.find { it.id == id }

        val byTaxCodeId = if (category != null) {
            findTaxCode(taxCodeList, category.externalTaxCodeId)
        } else null

        state.onChanged { it.copy( item = it.item.copy(
            taxCode = byTaxCodeId?.id,
            taxCodeDisplayName = byTaxCodeId?.name,
            taxRate = byTaxCodeId?.taxRate ?: 0f
        )) }
    }

    /**
     * Pushes the current item to the view for display, only when a view is attached and state has
     * a value.
     */
    override fun showLoading() {
        if (!hasView()) {
            return
        }
        val lineItem = state.value?.item ?: return
        (view as ExpenseLineItemView?)?.showLineItemDetails(lineItem)
    }

    /**
     * The save path: errors are cleared and the keyboard is hidden, then the validator's result
     * replaces the error map. Only an empty result leads to saveLineItem.
     */
    override fun hideLoading() {
        clearErrorsIfNotEmpty()

        view?.hideKeyboard()

        state.value?.let { data ->
            val item = data.item
            //validate line item
            val error = validator.validate(item)
            showValidationErrors(error)
            if (error.isEmpty()) {
                //save
                saveLineItem(item)
            }
        }
    }

    /**
     * Stored as an ISO 8601 string, the same pattern parseIncurredDate reads back.
     */
    override fun setDate(newDate: Date) {
        state.onChanged { it.copy( item = it.item.copy(dateIncurred = newDate.prettyPrint(DatePattern.ISO_8601))) }
    }

    /**
     * Sets only the id and name. Whether the id still exists is checked at save time by
     * watchValidLocations.
     */
    override fun setLocation(id: Long, name: String) {
        state.onChanged { it.copy( item = it.item.copy(locationName = name, locationId = id)) }
    }

    /**
     * The id is compared with each tax code id's String hashCode widened to Long, so the caller
     * must pass that hash. For example, a code whose id hashes to 42 is chosen by setProject(42,
     * …). No match clears the code and name and sets the rate to 0.
     */
    override fun setProject(id: Long, name: String) {
        val list = state.value?.taxCodeList

        val taxCode = list?.find { it.id.hashCode().toLong() == id }

        state.onChanged { it.copy( item = it.item.copy(
            taxCode = taxCode?.id,
            taxCodeDisplayName = taxCode?.name,
            taxRate = taxCode?.taxRate ?: 0f
        )) }
    }

    /**
     * Zips the three one-shot checks, so the item reaches showLineItem only if location, category
     * and tax code are all still present. The first failing check is shown in a dialog through
     * toFriendlyMessage.
     */
    private fun saveLineItem(item: LineItemDto) {
        Single.zip(watchValidLocations(item),
            watchValidCategories(item),
            watchValidTaxCodes(item), Function3<List<LocationDto>,List<ExpenseCategoryDto>,List<TaxCode>, LineItemDto> { _, _, _ ->
                item
            }).subscribeOn(mIoScheduler).observeOn(mUiScheduler).subscribe({
            (view as ExpenseLineItemView?)?.showLineItem(it)
        }) {
            (view as ExpenseLineItemView?)?.showErrorInDialog(it.toFriendlyMessage())
        }
    }

    abstract fun setupViews()

    /**
     * Each subscription keeps one field of the state current and logs errors without touching
     * state. In RxJava an error ends that subscription, so the field stops updating after a
     * failure.
     */
    private fun observeDataSources() {
        /**
         * Handle self service on expenses
         */
        lineItemDataLoader.watchCanSync()
            .observeOn(mUiScheduler)
            .subscribe({canSelfService ->
                state.onChanged {
                    it.copy(
                        canSelfService = canSelfService
                    )
                }
            }) {
                logThrowable(it, "CreateEditLineItemPres", "canSelfServiceOnExpenses", mAnalytics)
            }
            .let {
                trackDisposable(it)
            }

        /**
         * Handle override tax code
         */
        lineItemDataLoader.watchIsOnline()
            .observeOn(mUiScheduler)
            .subscribe({canOverrideTaxCode ->
                state.onChanged {
                    // canOverrideTax follows the source's online flag and changes each time that
                    // stream emits.
                    it.copy(
                        canOverrideTax = canOverrideTaxCode
                    )
                }
            }) {
                logThrowable(it, "CreateEditLineItemPres", "canOverrideTaxCode", mAnalytics)
            }
            .let {
                trackDisposable(it)
            }

        /**
         * Handle category list
         */
        watchCategoryList()
            .observeOn(mUiScheduler)
            .subscribe({list ->
                state.onChanged { it.copy(
                    categoryList = list
                ) }
            }) {
                logThrowable(it, "CreateEditLineItemPres", "watchCategoryList", mAnalytics)
            }
            .let {
                trackDisposable(it)
            }

        /**
         * Handle tax code list
         */
        watchTaxCodeList()
            .observeOn(mUiScheduler)
            .subscribe({list ->
                state.onChanged { it.copy(
                    taxCodeList = list
                ) }
            }) {
                logThrowable(it, "CreateEditLineItemPres", "taxCodeList", mAnalytics)
            }
            .let {
                trackDisposable(it)
            }

        // The state's location list feeds the picker opened from onClick. Save-time validation
        // reads the source again through watchLocationList instead of using this list.
        watchLocationList()
            .observeOn(mUiScheduler)
            .subscribe({list ->
                state.onChanged { it.copy(
                    locationList = list
                ) }
            }) {
                logThrowable(it, "CreateEditLineItemPres", "watchLocationList", mAnalytics)
            }
            .let {
                trackDisposable(it)
            }
    }

    /**
     * distinctUntilChanged means setEditable runs only when canModify changes, not on every edit
     * to the item.
     */
    private fun observeCanModify() {
        state.map { it.canModify }
            .distinctUntilChanged().observeOn(mUiScheduler).subscribe({ canModify ->
                (view as ExpenseLineItemView?)?.setEditable(canModify)
            }) {
                logThrowable(it, "CreateEditLineItemPres", "showSaveButton", mAnalytics)
            }
            .let {
                trackDisposable(it)
            }
    }

    protected abstract fun getTitleResId(): Int

    private fun updateTitle() {
        val title = getTitleResId()
        (view as ExpenseLineItemView?)?.setTitle(title)
    }

    /**
     * setupViews runs before any subscription. renderItems subscribes to the BehaviorSubject,
     * which replays the current value, so the view is filled right away, before the data sources
     * emit.
     */
    override fun attachView(view: ExpenseLineItemView) {
        super.attachView(view)

        setupViews()

        observeDataSources()

        observeCanModify()

        renderItems()

        updateTitle()
    }

    /**
     * Every state change, including error-map and list updates, rebuilds the full row list with
     * mItemBuilder.
     */
    private fun renderItems() {
        trackDisposable(state.map { mItemBuilder.buildItems(it) }
            .observeOn(mUiScheduler)
            .subscribe({ items ->
                (view as ExpenseLineItemView?)?.updateContent(items)
            }) {
                logThrowable(it, "CreateEditLineItemPres", "transform", mAnalytics)
            })
    }

    override fun onOptionClick(baseItem: Item, index: Int) {
    }

    /**
     * Opens the tax code picker when a view is attached and the index is not negative. Errors are
     * cleared even when it then returns early.
     */
    override fun onOptionLongClick(baseItem: Item, index: Int) {
        clearErrorsIfNotEmpty()

        if (!hasView()) {
            return
        }
        if (index < 0) {
            return
        }
        updateTaxCodeView()
    }

    /**
     * Unlike the other handlers, this one clears errors only after the view and index checks pass.
     */
    override fun onClick(baseItem: Item, index: Int) {
        if (!hasView()) {
            return
        }
        if (index < 0) {
            return
        }
        clearErrorsIfNotEmpty()

        val lineItemRowData = state.value ?: return
        val lineItem = lineItemRowData.item
        // Dispatches on the row type; any other row type does nothing here.
        when (baseItem) {
            is DeleteLineItemCenteredButtonItem -> (view as ExpenseLineItemView?)?.showDeleteConfirmationPopup()
            is DateLineItemKeyValueItem -> (view as ExpenseLineItemView?)?.showDatePicker(parseIncurredDate(lineItem))
            is LocationLineItemKeyValueItem -> (view as ExpenseLineItemView?)?.showLocations(lineItemRowData.item.locationId, lineItemRowData.locationList)
            is CategoryLineItemKeyValueItem -> (view as ExpenseLineItemView?)?.showCategories(lineItemRowData.item.expenseCategoryId, lineItemRowData.categoryList)
        }
    }

    /**
     * Only NoteItem rows write to state. Text from any other row is ignored once errors have been
     * cleared.
     */
    override fun onTextChanged(baseItem: Item, string: String, index: Int) {
        clearErrorsIfNotEmpty()

        if (!hasView()) {
            return
        }
        if (index < 0) {
            return
        }
        when(baseItem) {
            is NoteItem -> state.onChanged { it.copy(
                item = it.item.copy(notes = string)
            ) }
        }
    }

    /**
     * Sends the stored amount to the view; setAmount is the path that writes an amount into state.
     */
    override fun onClickLeft(baseItem: Item, index: Int) {
        clearErrorsIfNotEmpty()

        if (!hasView()) {
            return
        }
        if (index < 0) {
            return
        }

        val lineItem = state.value ?: return

        (view as ExpenseLineItemView?)?.setAmount(
            lineItem.item.amount
        )
    }

    /**
     * Opens the same tax code picker as the long press.
     */
    override fun onClickRight(baseItem: Item, index: Int) {
        clearErrorsIfNotEmpty()

        if (!hasView()) {
            return
        }
        if (index < 0) {
            return
        }

        updateTaxCodeView()
    }

    /**
     * Toggles and option taps are ignored by this presenter.
     */
    override fun onToggled(baseItem: Item, isChecked: Boolean, index: Int) {
    }

    override fun onClickLeftOption(baseItem: Item, index: Int) {
    }

    override fun onClickRightOption(baseItem: Item, index: Int) {
    }

    /**
     * Restores only when the bundle holds a LineItemRowData under the key. A null bundle or a
     * value of another type keeps the state built in the constructor.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        val savedValue = savedInstanceState?.getSerializable("curren_data_item") as? LineItemRowData
        if (savedValue != null) {
            state.setTo(savedValue)
        }
    }

    /**
     * Saves the whole row data, lists and errors included. The putSerializable call requires Data
     * to be Serializable.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        outState?.putSerializable("curren_data_item", state.value)
    }
}
