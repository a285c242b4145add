/*
 * Shows the screen for adding or editing one expense line item and returns the result to the
 * screen that launched it. The Add and Edit intents carry the extras that inject() reads to build
 * the presenter. The presenter then drives this view through the ExpenseLineItemView callbacks.
 * Pickers open SelectItemActivity with a request code, and onActivityResult sends the chosen item
 * back to the presenter; the date and amount dialogs call back through onDateSet and
 * onValueEntered. onResume connects the event bus, presenter, adapter listener, layout watcher and
 * branding, and onPause disconnects them again.
 */
package au.com.lordaro.torrinix.android.expense.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.analytics.events.expenses.ExpenseCategories
import au.com.lordaro.torrinix.android.analytics.events.expenses.ExpenseClaimLineItem
import au.com.lordaro.torrinix.android.analytics.events.expenses.TaxCodes
import au.com.lordaro.torrinix.android.analytics.events.common.Locations
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.ui.toolbar.GlobalLayoutWatcher
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.binding.AddEditLineItemBinding
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.expense.model.TaxCode
import au.com.lordaro.torrinix.android.launchWithResult
import au.com.lordaro.torrinix.android.di.components.LineItemActivityComponent
import au.com.lordaro.torrinix.android.di.components.LineItemPresenterFactory
import au.com.lordaro.torrinix.android.createeditexpense.BaseExpensePresenter
import au.com.lordaro.torrinix.android.expense.items.ExpenseLineItemView
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import au.com.lordaro.torrinix.android.view.common.dialog.DialogCallbacks
import au.com.lordaro.torrinix.android.view.common.dialog.DatePickerFactory
import com.torrinix.service.branding.BrandingDto
import com.torrinix.service.expense.ExpenseCategoryDto
import com.torrinix.service.expense.LineItemDto
import com.torrinix.service.timesheet.LocationDto
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import java.util.Date
import javax.inject.Inject

sealed class LineItemActivity : BaseActivity(), ExpenseLineItemView, DatePickerFactory.AmountListener,
    DialogCallbacks.PickerListener, BrandingView {

    /**
     * Injected by inject(); attached to this view in onResume and destroyed in onPause.
     */
    @Inject
    lateinit var mPresenter: BaseExpensePresenter
    @Inject
    lateinit var mBrandingPresenter: BrandingPresenter

    private lateinit var binding: AddEditLineItemBinding
    /**
     * Read by onPrepareOptionsMenu; setEditable changes it and invalidates the menu so the save
     * item is rebuilt with the new visibility.
     */
    private var saveMenuVisible = false

    /**
     * Rows arrive through updateContent; its listener is the presenter only between onResume and
     * onPause.
     */
    private val adapter = ItemAdapter()
    /**
     * Its layoutEvents are exposed through watchUiChanges, and it only watches between onResume
     * and onPause.
     */
    private val uiChangesSubject = GlobalLayoutWatcher()

    /**
     * Null or unparsable text gives 0.0 instead of throwing: "12.5" gives 12.5, "abc" gives 0.0
     * and null gives 0.0.
     */
    private fun String?.toDoubleOrZero(): Double {
        return this?.let {
            try {
                it.toDouble()
            } catch (e: NumberFormatException) {
                null
            }
        } ?: 0.0
    }

    private fun setupRecycler() {
        binding.recyclerView.apply {
            // The qualifier is needed because inside apply a bare adapter resolves to the
            // RecyclerView's own property, which would assign it to itself.
            adapter = this@LineItemActivity.adapter
            layoutManager = LinearLayoutManager(this@LineItemActivity)
        }
    }

    class Add : LineItemActivity() {
        companion object {
            /**
             * No line_item extra is put here, so inject() passes a null line item to the presenter
             * factory.
             */
            fun createIntent(context: Context, expense: CreateEditExpense, isManager: Boolean): Intent {
                return Intent(context, Add::class.java).apply {
                    putExtra("create_expense", expense)
                    putExtra("isManager", isManager)
                }
            }
        }
    }

    class Edit : LineItemActivity() {
        companion object {
            /**
             * The same extras as Add plus the existing line item, which inject() hands to the
             * presenter factory.
             */
            fun createIntent(context: Context, expense: CreateEditExpense, lineItem: LineItemDto, isManager: Boolean): Intent {
                return Intent(context, Edit::class.java).apply {
                    putExtra("create_expense", expense)
                    putExtra("line_item", lineItem)
                    putExtra("isManager", isManager)
                }
            }
        }
    }

    /**
     * Returns the item under "item" with RESULT_OK and closes the screen, so the launching screen
     * receives it in its onActivityResult.
     */
    override fun showLineItem(lineItem: LineItemDto) {
        Intent().apply {
            putExtra("item", lineItem)
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    override fun showCategories(selectedId: Long, list: List<ExpenseCategoryDto>) {
        analytics.trackScreen(this, ExpenseCategories)
        val selectItems = ArrayList<SelectItem>(list.size)
        selectItems.run {
            // A category is marked selected when its id equals selectedId; a category with a null
            // name throws here because of the !! operator.
            addAll(list.map { SelectItem(it.id, it.name!!, it.id == selectedId) })
        }

        // The picked category comes back in onActivityResult under REQUEST_CATEGORY.
        SelectItemActivity.createIntentWithDate(
                this@LineItemActivity,
                selectItems,
                R.string.line_item_category,
                R.string.empty_state_location_title,
                R.string.empty_state_location_message
        ).launchWithResult(this, REQUEST_CATEGORY)
    }

    /**
     * create_expense must be present and be a CreateEditExpense, otherwise this throws
     * IllegalStateException. line_item may be absent, as it is for Add, and isManager defaults to
     * false. The built component fills mPresenter and mBrandingPresenter.
     */
    override fun inject() {
        val createExpense = intent.extras?.getSerializable("create_expense") as? CreateEditExpense
            ?: throw IllegalStateException("Expense should be provided")
        val lineItem = intent.extras?.getSerializable("line_item") as? LineItemDto
        val isManager = intent.extras?.getBoolean("isManager", false) ?: false

        LineItemActivityComponent.builder()
            .appComponent((application as TorriNixApplication).appComponent)
            .expensePresenterFactory2(LineItemPresenterFactory(createExpense, lineItem, isManager))
            .build()
            .inject(this)
    }

    /**
     * Like showLineItem, but also sets is_item_deleted to true so the caller can tell this result
     * apart.
     */
    override fun showLineItemDetails(lineItem: LineItemDto) {
        Intent().apply {
            putExtra("item", lineItem)
            putExtra("is_item_deleted", true)
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    override fun setEditable(editable: Boolean) {
        saveMenuVisible = editable
        supportInvalidateOptionsMenu()
    }

    /**
     * The picker is created with id 0, and onDateSet ignores the id it receives back.
     */
    override fun showDatePicker(date: Date?) {
        val fragment = DatePickerFactory
            .create(0, date)
        fragment.show(supportFragmentManager, "fragmentDatePicker")
    }

    override fun hideKeyboard() {
        // When no view has focus, nothing is hidden.
        currentFocus?.let { view ->
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun showLocations(selectedId: Long, locationList: List<LocationDto>) {
        analytics.trackScreen(this, Locations)

        val selectItems = ArrayList<SelectItem>(locationList.size)
        // A "not specified" entry with id -1 is always first. It is marked selected when
        // selectedId is 0 or negative.
        selectItems.add(
            SelectItem(
                -1L,
                getString(R.string.not_specified),
                selectedId <= 0
            )
        )

        selectItems.run {
            addAll(locationList.map {
                SelectItem(it.id, it.name, it.id == selectedId)
            })
        }

        SelectItemActivity.createIntentWithDate(
                this@LineItemActivity,
                selectItems,
                R.string.select_location,
                R.string.empty_state_location_title,
                R.string.empty_state_location_message
        ).launchWithResult(this, REQUEST_LOCATION)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or a missing data intent leaves the presenter untouched.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_LOCATION -> {
                    val selectedItem = data.getParcelableExtra<SelectItem>("item")
                    mPresenter.setLocation(selectedItem.id, selectedItem.name)
                }
                REQUEST_CATEGORY -> {
                    val selectItem = data.getParcelableExtra<SelectItem>("item")
                    // The chosen category's id and name are passed to mPresenter.setEmployee.
                    mPresenter.setEmployee(selectItem.id, selectItem.name)
                }
                // showTaxCodes uses this request code, so the id received here is the hashed tax
                // code id and not the code string.
                REQUEST_PROJECTS -> {
                    val selectItem = data.getParcelableExtra<SelectItem>("item")
                    mPresenter.setProject(selectItem.id, selectItem.name)
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The binding must be inflated before setupRecycler, which reads binding.recyclerView; the
        // lateinit property would throw otherwise.
        binding = AddEditLineItemBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setupRecycler()

        // Up navigation is enabled here and handled as android.R.id.home in onOptionsItemSelected.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        analytics.trackScreen(this, ExpenseClaimLineItem)
    }

    override fun onDateSet(id: Long, newDate: Date) {
        mPresenter.setDate(newDate)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Matches the item that onPrepareOptionsMenu adds with the same id; it calls
            // mPresenter.hideLoading and returning true consumes the click.
            SAVE_ITEM -> {
                mPresenter.hideLoading()
                return true
            }
            // Finishes without setting a result, so the caller receives Android's default
            // RESULT_CANCELED; the call then still falls through to super.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Undoes onResume: the bus is unregistered so logout events are not handled while paused, and
     * the adapter stops forwarding to a destroyed presenter.
     */
    override fun onPause() {
        TorriNixApplication.bus.unregister(this)
        mPresenter.destroy()
        adapter.listener = null
        uiChangesSubject.stopWatching(this)
        mBrandingPresenter.onStop()
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Removing the item before adding it keeps repeated invalidations from stacking duplicate
        // save items; SAVE_ITEM is used as group id, item id and order.
        menu.removeItem(SAVE_ITEM)
        menu.add(SAVE_ITEM, SAVE_ITEM, 10, R.string.save)
            .setVisible(saveMenuVisible)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The presenter restores its own state after the framework has restored the views.
        mPresenter.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Registers for LoggedOutEvent before the presenter is attached, so userLoggedOut can fire
        // while the screen is visible.
        TorriNixApplication.bus.register(this)
        mPresenter.attachView(this)
        adapter.listener = mPresenter

        uiChangesSubject.startWatching(this)
        mBrandingPresenter.attachView(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mPresenter.onSaveInstanceState(outState)
    }

    override fun onValueEntered(requestCode: Int, amount: String) {
        mPresenter.setAmount(amount.toDoubleOrZero())
    }

    override fun showTaxCodes(selectedCode: String?, list: List<TaxCode>) {
        analytics.trackScreen(this, TaxCodes)

        val selectItems = arrayListOf<SelectItem>()
        // Id -1 stands for no tax code and is selected when selectedCode is null.
        selectItems.add(SelectItem(-1L, getString(R.string.not_specified), selectedCode == null))

        selectItems.run {
            addAll(
                list.map {
                    // Tax codes have string ids, so their hash serves as the item id
                    SelectItem(
                        it.id.hashCode().toLong(),
                        "${it.name} (${Math.round(it.taxRate * 100)}%)",
                        it.id == selectedCode
                    )
                })
        }

        // The picked tax code returns under REQUEST_PROJECTS and goes to mPresenter.setProject.
        SelectItemActivity.createIntentWithDate(
                this@LineItemActivity,
                selectItems,
                R.string.tax_code_category,
                R.string.empty_state_location_title,
                R.string.empty_state_location_message
        ).launchWithResult(this, REQUEST_PROJECTS)
    }

    /**
     * Re-attaches the toolbar as support action bar and shows the title on it
     */
    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        // The toolbar is set again before its title is changed, so the title is applied through
        // the current support action bar.
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar?.setTitle(titleId)
    }

    override fun setAmount(amount: Double) {
        // Opens the amount entry dialog with the given amount; the entered text comes back through
        // onValueEntered.
        DialogCallbacks.createForAmount(R.string.amount, amount).show(supportFragmentManager, "enterAmount")
    }

    override fun showDeleteConfirmationPopup() {
        Dialogs.createThemedBuilder(this)
            .setTitle(R.string.delete_line_item_title)
            .setMessage(R.string.are_you_sure)
            .setPositiveButton(R.string.yes_delete_line_item) {
                // Confirming calls mPresenter.showLoading, while the "no" button only dismisses
                // the dialog.
                _, _ ->
                mPresenter.showLoading()
            }
            .setNegativeButton(R.string.no, null)
            .show()
    }

    override fun showErrorInDialog(errorMessage: String) {
        Dialogs.createThemedBuilder(this)
            .setTitle(R.string.invalid_expense)
            .setMessage(errorMessage)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent?) {
        // A null event is ignored.
        event ?: return

        // runOnUiThread runs the toast at once on the UI thread or posts it there from another
        // thread; restartActivity is called directly on the delivering thread.
        runOnUiThread {
            Toast.makeText(this, R.string.auto_logged_out, Toast.LENGTH_LONG).show()
        }
        restartActivity()
    }

    override fun watchUiChanges(): Observable<Boolean> {
        return uiChangesSubject.layoutEvents
    }

    override fun updateBranding(branding: BrandingDto) {
        ToolbarStyler.applyToolbarBranding(this, branding)
    }

    override fun updateContent(list: List<Item>) {
        // The new row list is handed to the adapter's calculateDiff.
        adapter.calculateDiff(list)
    }

    companion object {
        /**
         * The request codes tell picker results apart in onActivityResult; SAVE_ITEM is a menu id
         * and not a request code.
         */
        private const val REQUEST_LOCATION = 0
        private const val REQUEST_CATEGORY = 1
        private const val REQUEST_PROJECTS = 2
        private const val SAVE_ITEM = 10
    }
}
