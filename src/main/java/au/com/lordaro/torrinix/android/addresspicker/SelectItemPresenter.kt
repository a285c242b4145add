/*
 * Drives a filterable picker list that combines selectable items, a search box and an optional
 * date-range row into the list the view shows. Item state and date-row state live in two
 * BehaviorSubjects; every click or date change pushes a new value into one of them.
 * subscribeResults recombines both with the search text into rows on each change. confirmSelection
 * and the click handlers read the same subjects to close the picker with a date filter, the chosen
 * items or no result. attachView must run before any of this, because the subscriptions read the
 * attached view.
 */
package au.com.lordaro.torrinix.android.addresspicker

import android.content.res.Resources
import android.util.Log
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.picker.list.FilterPickerView
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.picker.view.item.DateSelectDoubleKeyValueItem
import au.com.lordaro.torrinix.android.picker.view.item.SearchSelectItem
import au.com.lordaro.torrinix.android.view.listitem.TitleItem
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueData
import au.com.lordaro.torrinix.android.util.livedata.onChanged
import app.date.DateUtils
import app.date.toArrayList
import app.datetime.prettyPrint
import com.torrinix.service.leave.model.DateSearchFilter
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import java.io.Serializable
import java.util.Date

/**
 * multiSelect switches between toggling several items and closing on the first pick, and
 * searchEnabled only decides whether the search bar stays visible. dateFilter seeds the optional
 * date row, which is shown only while a filter object is present.
 */
class SelectItemPresenter(
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    val analytics: AnalyticsTracker,
    items: ArrayList<SelectItem>,
    private val titleRes: Int,
    private val emptyMessageRes: Int,
    private val emptyIconRes: Int,
    private val multiSelect: Boolean,
    private val searchEnabled: Boolean,
    private val dateFilter: DateSearchFilter?,
    val resources: Resources
) : DatePickerPresenter() {

    /**
     * Holds the current date filter together with whether the date row, rather than the items, is
     * the active choice; Serializable so it can be passed along as a result.
     */
    data class DatePickerSelect(val datePicker: DateSearchFilter?, val isSelected: Boolean) : Serializable

    private val itemsSubject: BehaviorSubject<ArrayList<SelectItem>> = BehaviorSubject.createDefault(items)
    /**
     * The date row starts out chosen only when no item arrives selected; for example, two items
     * with one selected give isSelected = false.
     */
    private val dateSelected: BehaviorSubject<DatePickerSelect> = BehaviorSubject.createDefault(DatePickerSelect(dateFilter, !items.any { it.selected }))

    private fun subscribeResults() {
        val items: Observable<ArrayList<SelectItem>> = itemsSubject.subscribeOn(ioScheduler)
        val searchText: Observable<String> = view!!.searchTextChanges().subscribeOn(ioScheduler)

        // combineLatest emits only after each source has emitted at least once, so the list stays
        // unset until searchTextChanges produces its first value; after that, any change in items,
        // search text or date state rebuilds the whole list.
        val d: Disposable = Observable.combineLatest(items, searchText, dateSelected, Function3<ArrayList<SelectItem>, String, DatePickerSelect, ArrayList<Item>> { models, searchTerm, dateFilterValue ->
            val filteredItems = ArrayList<Item>()

            // Worked case: "  main  st " is trimmed and split on single spaces into "main", "",
            // "st", and the empty piece is dropped, leaving two terms.
            val search = SearchTerms(searchTerm)
            models.forEach { item ->
                val selectItem = when {
                    // With terms, an item whose findMatches result is empty maps to null and is
                    // dropped; without terms, every item is kept unhighlighted.
                    search.hasTerms ->
                        search.findMatches(item.name).takeIf { it.isNotEmpty() }
                            ?.let { SearchSelectItem(item, positionToHighLight = it) }

                    else -> SearchSelectItem(item)
                }

                // Null results from the search branch never reach the list, and each kept row gets
                // a divider.
                selectItem?.apply { isShowDivider = true }?.let { filteredItems.add(it) }
            }

            val dateFilterIsNotNull = dateFilterValue.datePicker
            // The date row goes after the items and appears regardless of the search text; a
            // missing From or To date shows the hint string as its value.
            if (dateFilterIsNotNull != null) {
                val dateFrom = KeyValueData(
                        resources.getString(R.string.leave_search_date_from),
                        dateFilterIsNotNull.dateFrom?.let { it.prettyPrint() },
                        resources.getString(R.string.leave_search_hint)
                )
                val dateTo = KeyValueData(
                        resources.getString(R.string.leave_search_date_to),
                        dateFilterIsNotNull.dateTo?.let { it.prettyPrint() },
                        resources.getString(R.string.leave_search_hint)
                )
                val dateSelectItem =
                        DateSelectDoubleKeyValueItem(
                                id = "datePicker",
                                value1 = dateFrom,
                                value2 = dateTo,
                                isValueSelected = dateFilterValue.isSelected
                        )
                dateSelectItem.isShowDivider = true
                filteredItems.add(dateSelectItem)
            }

            // The placeholder row appears only when no item matched and there is no date row to
            // show.
            if (filteredItems.isEmpty()) {
                filteredItems.add(TitleItem("No result found").apply { isShowDivider = false })
            }

            filteredItems
        })
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ selectItems ->
                view?.setItems(selectItems)
            }, { error ->
                analytics.recordException(error)
                Log.e("SelectItemPresenterImpl", "Select items observable is down", error)
                // Any error in the combined stream ends the picker, because the stream cannot
                // recover once it has failed.
                view?.apply {
                    showToastMessage("Failed to load your items")
                    hideKeyboard()
                    closeActivity()
                }
            })

        // Registering the disposable ties this subscription to the presenter's lifecycle through
        // the base class.
        addDisposable(d)
    }

    private fun confirmSelection() {
        view?.hideKeyboard()

        // A non-null value is always present here because the subject was created with a default.
        val datePickerChosenSelection = dateSelected.value!!
        // A custom range is checked only while the date row is the active choice; otherwise the
        // item path below applies.
        if (datePickerChosenSelection.isSelected && datePickerChosenSelection.datePicker?.isCustom == true) {
            val dateFilter = datePickerChosenSelection.datePicker
            if (dateFilter?.isCustom == true) {
                when {
                    dateFilter.dateFrom == null -> view?.showToastMessage("Please select a From date")
                    dateFilter.dateTo == null -> view?.showToastMessage("Please select a To date")
                    // Both dates are known to be non-null here, since the earlier branches caught
                    // each null case, and equal dates pass the check.
                    dateFilter.dateTo!! < dateFilter.dateFrom!! -> view?.showToastMessage("From date must be before To date!")
                    else -> view?.closeActivityWithSuccess(dateFilter)
                }
            } else view?.closeActivity()
        } else {
            // Only multi-select returns items here; single select returns its item directly from
            // onClick, so closing here gives no result.
            if (multiSelect) itemsSubject.value!!.filter { it.selected }
                .toArrayList().let { view?.closeActivityWithSuccess(it) }

            else view?.closeActivity()
        }
    }

    /**
     * Clearing makes the date row the active choice and deselects every item before the new list
     * is emitted, so the rebuilt list shows no item selected.
     */
    private fun clearSelection() {
        dateSelected.onChanged { it.copy(isSelected = true) }
        itemsSubject.value?.let {
            it.map { item -> item.apply { selected = false } }.toArrayList().let {
                itemsSubject.onNext(it)
            }
        }
    }

    //region PRESENTER

    override fun onBackPressed() = confirmSelection()

    override fun onSearchCleared() {
        view?.apply {
            clearSearchField()
            scrollToTop()
        }
    }

    override fun onClose() = confirmSelection()

    override fun onErrorAcknowledged() {
        view?.closeActivity()
    }

    override fun onHideKeyboardRequested() {
        view?.hideKeyboard()
    }

    /**
     * Stores the new date as dateFrom; with no current filter, a new custom filter is created that
     * holds only that date.
     */
    override fun onEndDateChanged(newDate: Date) {
        dateSelected.value?.let {
            val dateFilter = it.datePicker?.copy(dateFrom = newDate) ?: DateSearchFilter("now", dateFrom = newDate, isCustom = true)
            dateSelected.onNext(it.copy(datePicker = dateFilter))
        }
    }

    /**
     * Stores the new date as dateTo, then may close the picker straight away.
     */
    override fun onStartDateChanged(newDate: Date) {
        dateSelected.value?.let {
            val dateTo = it.datePicker?.copy(dateTo = newDate) ?: DateSearchFilter("now", dateTo = newDate, isCustom = true)
            val newSelectionItem = it.copy(datePicker = dateTo)
            dateSelected.onNext(newSelectionItem)

            if (newSelectionItem.datePicker?.isCustom == true) {
                newSelectionItem.datePicker.let {
                    val dateFrom = it.dateFrom
                    val untilDate = it.dateTo

                    // The picker closes only on a strictly later end: From 1 Mar with To 5 Mar
                    // closes with the filter, while To equal to From stays open.
                    if (dateFrom != null && untilDate != null && untilDate > dateFrom) {
                        view?.closeActivityWithSuccess(it)
                    }
                }
            }
        }

    }

    /**
     * setTitle and the search-bar choice are applied first; the subscriptions below read the
     * attached view with !!, so they must follow super.attachView.
     */
    override fun attachView(view: FilterPickerView) {
        super.attachView(view)
        view.setTitle(titleRes)

        if (!searchEnabled) view.hideSearchBar()

        // With no items at all, no subscriptions are made and the empty-state message replaces the
        // list and search bar.
        val items = itemsSubject.value!!
        if (items.isNotEmpty()) {
            subscribeResults()

            observeSearchText()
        } else {
            view.apply {
                hideKeyboard()
                hideSearchBar()
                hideList()
                showErrorMessage(emptyMessageRes, emptyIconRes)
            }
        }
    }

    /**
     * This only toggles the clear button with the search text; filtering itself happens in
     * subscribeResults.
     */
    private fun observeSearchText() {
        val d: Disposable = view!!.searchTextChanges()
                .observeOn(uiScheduler)
                .subscribe({ search ->
                    when {
                        search.isEmpty() -> view?.hideClearButton()
                        else -> view?.showClearButton()
                    }
                }, { error ->
                    error.printStackTrace()
                    analytics.recordException(error)
                })
        addDisposable(d)
    }

    override fun onClick(baseItem: Item, position: Int) {
        // A negative position is ignored.
        if (position < 0) return

        view?.apply {
            when (baseItem) {
                is SearchSelectItem -> {
                    itemsSubject.value?.let { items ->
                        dateSelected.onChanged { it.copy(isSelected = false) }

                        val updatedItems = items.toArrayList()
                        val model = baseItem.selectItem
                        if (multiSelect) {
                            // first throws if no item with the clicked id exists in the current
                            // list.
                            updatedItems.first { it.id == model.id }
                                .apply { selected = !selected }
                            itemsSubject.onNext(updatedItems)
                        } else {
                            val item = updatedItems.first { it.id == model.id }
                            val wasSelected = item.selected

                            hideKeyboard()
                            // Picking a new item clears all others so exactly one stays selected,
                            // then closes with it after a delay of 250; tapping the item that is
                            // already selected closes with no result.
                            if (!wasSelected) {
                                updatedItems.forEach { it.selected = false }
                                item.selected = !wasSelected
                                itemsSubject.onNext(updatedItems)
                                closeActivityWithItem(model, 250)
                            } else {
                                closeActivity()
                            }
                        }
                    }
                }
                is DateSelectDoubleKeyValueItem -> dateSelected.onChanged { it.copy(isSelected = true) }
            }
        }
    }

    /**
     * The left half of the date row opens the setDateTo picker, seeded with the current dateFrom
     * or the current time when there is none.
     */
    override fun onClickLeft(baseItem: Item, position: Int) {
        if (position < 0) return
        view?.apply {
            when (baseItem) {
                is DateSelectDoubleKeyValueItem -> {
                    clearSelection()
                    val startDate = dateSelected.value?.datePicker?.dateFrom ?: DateUtils.getNow()
                    view?.setDateTo(startDate)
                }
            }
        }
    }

    override fun onClickRight(baseItem: Item, position: Int) {
        // The base handler runs before the position check, so it sees negative positions too.
        super.onClickRight(baseItem, position)
        if (position < 0) return
        view?.apply {
            when (baseItem) {
                is DateSelectDoubleKeyValueItem -> {
                    clearSelection()
                    // The right half of the date row opens the setDateFrom picker, seeded with
                    // dateTo, falling back to dateFrom and then to the current time.
                    val endDate = dateSelected.value?.datePicker?.dateTo
                            ?: dateSelected.value?.datePicker?.dateFrom ?: DateUtils.getNow()

                    view?.setDateFrom(endDate)
                }
            }
        }
    }
    //endregion

    class SearchTerms(search: String) {

        private val terms = search.trim().split(" ")
                .asSequence().map { it.trim() }.filter { it.isNotEmpty() }.toList()

        val hasTerms: Boolean get() = terms.any()

        fun findMatches(string: String): List<Pair<Int, Int>> =
            when {
                // Each term yields a start index and an end index just past it from its first
                // case-insensitive match; for example, "st" in "Main Street" gives (5, 7).
                matchesAny(string) -> terms.map { term -> string.indexOf(term, 0, ignoreCase = true).let { it to it + term.length } }
                else -> emptyList()
            }

        /**
         * Delegates to containsAllIgnoreCase with the full term list; findMatches returns
         * highlights only when this is true.
         */
        fun matchesAny(string: String) = containsAllIgnoreCase(string, terms)
    }
}
