/*
 * Android screen where a manager searches expense claims. ManagerExpenseListPresenter drives it
 * through the ExpenseSearchView callbacks: it pushes list items into the recycler adapter, and it
 * asks the screen to open SelectItemActivity pickers for location, employee, category, status and
 * date. Each picker returns its choice through onActivityResult, where the request code picks the
 * presenter filter setter to call. The presenters, the event bus, the layout watcher and the
 * adapter listeners are attached in onResume and released in onPause, so the presenter only
 * reaches this view while it is in the foreground. The presenter also saves and restores its own
 * state through the Bundle.
 */
package au.com.lordaro.torrinix.android.expense.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.analytics.events.expenses.ExpenseCategories
import au.com.lordaro.torrinix.android.analytics.events.expenses.ExpenseClaimStatus
import au.com.lordaro.torrinix.android.analytics.events.expenses.ManagerExpenseClaimsSearch
import au.com.lordaro.torrinix.android.analytics.events.common.DateRange
import au.com.lordaro.torrinix.android.analytics.events.common.Employees
import au.com.lordaro.torrinix.android.analytics.events.common.Locations
import au.com.lordaro.torrinix.android.binding.ActivitySearchExpenseManagerBinding
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.createeditexpense.ManagerExpenseListPresenter
import au.com.lordaro.torrinix.android.di.components.SearchExpenseInjectorImpl
import au.com.lordaro.torrinix.android.di.factories.ExpenseSearchModule
import au.com.lordaro.torrinix.android.expense.items.ExpenseSearchView
import au.com.lordaro.torrinix.android.launchWithResult
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity
import au.com.lordaro.torrinix.android.timesheet.view.activity.hasAction
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.ui.toolbar.GlobalLayoutWatcher
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import com.torrinix.service.branding.BrandingDto
import com.torrinix.service.expense.ExpenseCategoryDto
import com.torrinix.service.leave.model.DateSearchFilter
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.timesheet.LocationDto
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import javax.inject.Inject

class SearchExpenseManagerActivity : BaseActivity(), ExpenseSearchView, BrandingView {

    /**
     * Each request code is used once, so onActivityResult can tell which picker or editor a result
     * belongs to; a new code must not clash with these.
     */
    companion object {
        private const val REQUEST_LOCATION = 14
        private const val REQUEST_EMPLOYEE = 15
        private const val REQUEST_CATEGORY = 16
        private const val REQUEST_DATE = 17
        private const val REQUEST_STATUS = 10
        private const val REQUEST_EDIT_EXPENSE = 102

        fun createIntent(context: Context): Intent {
            return Intent(context, SearchExpenseManagerActivity::class.java)
        }
    }

    /**
     * Field injection fills this through inject(); onCreate already calls it, so it must be set
     * before onCreate runs.
     */
    @Inject
    lateinit var presenter: ManagerExpenseListPresenter

    @Inject
    lateinit var brandingPresenter: BrandingPresenter
    /**
     * Its layoutEvents stream is what watchUiChanges returns; it only watches between onResume and
     * onPause.
     */
    private val layoutWatcher = GlobalLayoutWatcher()

    /**
     * A single adapter lives for the whole activity; only its listeners are swapped in onResume
     * and onPause.
     */
    private val adapter = ItemAdapter()
    lateinit var binding: ActivitySearchExpenseManagerBinding

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = this.adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Hands the new items to the adapter's calculateDiff and returns that call's result to the
     * caller unchanged.
     */
    override fun updateContent(newItems: List<Item>): List<Int> {
        return adapter.calculateDiff(newItems)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySearchExpenseManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The field must be assigned before setupRecyclerView, which reads binding.recyclerView
        // through the field.
        this.binding = binding
        setupRecyclerView()

        // savedInstanceState is null on a fresh launch; the presenter receives it either way.
        presenter.onRestoreInstanceState(savedInstanceState)
        analytics.trackScreen(this, ManagerExpenseClaimsSearch)
    }

    /**
     * Back is delegated entirely and super is not called, so the screen only closes when the
     * presenter calls closeActivity.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun watchUiChanges(): Observable<Boolean> = layoutWatcher.layoutEvents

    override fun updateBranding(branding: BrandingDto) {
        ToolbarStyler.applyToolbarBranding(this, branding)
    }

    /**
     * Sets the action bar title instead of the window title; if there is no support action bar,
     * the call does nothing.
     */
    override fun setTitle(@StringRes titleId: Int) {
        supportActionBar?.setTitle(titleId)
    }

    override fun inject() {
        SearchExpenseInjectorImpl.builder()
                .setApplicationComponent((application as TorriNixApplication).appComponent)
                .setModule(ExpenseSearchModule())
                .build()
                .inject(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation is reported to the presenter, but the method still falls through to
            // super.
            android.R.id.home -> presenter.onNavigateUp()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Undoes everything onResume set up. Clearing the adapter listeners stops list taps and
     * bottom-reached callbacks from reaching the presenter after it is destroyed.
     */
    override fun onPause() {
        TorriNixApplication.bus.unregister(this)
        brandingPresenter.destroy()
        layoutWatcher.stopWatching(this)
        presenter.destroy()
        adapter.listener = null
        adapter.bottomReachedListener = null
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        TorriNixApplication.bus.register(this)
        layoutWatcher.startWatching(this)
        brandingPresenter.attachView(this)
        presenter.attachView(this)
        adapter.listener = presenter
        adapter.bottomReachedListener = presenter
    }

    override fun getStringResource(res: Int): String = resources.getString(res)
    override fun closeActivity() {
        supportFinishAfterTransition()
    }

    /**
     * Builds the picker list with a leading "all" entry whose id is -1, checked when nothing is
     * selected. A location is checked when its id matches. For example, selected id 7 with
     * locations 5 and 7 gives all(unchecked), 5(unchecked), 7(checked).
     */
    override fun showLocationPicker(selected: LocationDto?, list: List<LocationDto>) {
        analytics.trackScreen(this, Locations)

        val items = ArrayList<SelectItem>()
        items.add(SelectItem(-1, getString(R.string.search_all), selected == null))
        val locationItems = list.map { location ->
            SelectItem(location.id, location.name, selected != null && location.id == selected.id)
        }
        items.addAll(locationItems)

        val intent = SelectItemActivity.createIntent(this, items, R.string.search_filter_pick_location_title,
                R.string.empty_state_location_title, R.string.empty_state_location_message, searchEnabled = true)

        intent.launchWithResult(this, REQUEST_LOCATION)
    }

    /**
     * Options have no ids of their own, so each string's hashCode serves as the id and equality
     * with selection marks the checked one. Names are shown capitalized; onActivityResult
     * decapitalizes them back, so "this week" is shown as "This week" and returns as "this week".
     * currentDateSearchFilter is forwarded so the picker can also offer a custom date range.
     */
    override fun showFilterSummary(selection: String, list: List<String>, currentDateSearchFilter: DateSearchFilter) {
        analytics.trackScreen(this, DateRange)
        val items = ArrayList<SelectItem>()

        val expenseFilterItems = list.map { item ->
            SelectItem(item.hashCode().toLong(), item.capitalize(), item == selection)
        }
        items.addAll(expenseFilterItems)

        val intent = SelectItemActivity.createIntentWithDate(this, items,
                R.string.select_expense_period, R.string.empty_state_expense_period_title,
                R.string.empty_state_leave_period_message, searchEnabled = false, includeDatePickr = currentDateSearchFilter)

        intent.launchWithResult(this, REQUEST_DATE)
    }

    override fun showErrorState(message: String) {
        binding.error.textView.text = message
        binding.error.textView.visibility = View.VISIBLE
    }

    override fun hideErrorState() {
        binding.error.textView.visibility = View.GONE
    }

    /**
     * The scroll is posted 200 ms later on the recycler view rather than done at once.
     */
    override fun scrollToTop() {
        binding.recyclerView.postDelayed({ binding.recyclerView.scrollToPosition(0) }, 200L)
    }

    /**
     * Same list layout as the location picker: an "all" entry with id -1 first, then one entry per
     * employee, checked by matching id.
     */
    override fun showEmployeePicker(selected: ManagedEmployeeDto?, list: ArrayList<ManagedEmployeeDto>) {
        analytics.trackScreen(this, Employees)
        val items = ArrayList<SelectItem>()
        items.add(SelectItem(-1, getString(R.string.search_all), selected == null))
        val employeesItems = list.map { employee ->
            SelectItem(employee.id, employee.name, selected != null && employee.id == selected.id)
        }
        items.addAll(employeesItems)

        val intent = SelectItemActivity.createIntent(this, items, R.string.search_filter_pick_employee_title,
                R.string.empty_state_employee_title, R.string.empty_state_employee_timesheet_message, searchEnabled = true)

        intent.launchWithResult(this, REQUEST_EMPLOYEE)
    }

    override fun showCategoryPicker(selected: ExpenseCategoryDto?, list: List<ExpenseCategoryDto>) {
        analytics.trackScreen(this, ExpenseCategories)
        val items = ArrayList<SelectItem>()

        items.add(SelectItem(-1, getString(R.string.search_all), selected == null))
        // A category with a null name is listed with an empty label rather than being skipped.
        val categoryItems = list.map { category ->
            SelectItem(category.id, category.name ?: "", selected != null && category.id == selected.id)
        }
        items.addAll(categoryItems)

        val intent = SelectItemActivity.createIntent(this, items, R.string.search_filter_pick_expense_category_title,
                R.string.empty_state_category_title, R.string.empty_state_category_message, searchEnabled = true)

        intent.launchWithResult(this, REQUEST_CATEGORY)
    }

    /**
     * Unlike the other pickers there is no "all" entry; ids are string hashCodes and labels are
     * capitalized, the same as in the date summary.
     */
    override fun showStringOptions(selection: String, list: ArrayList<String>) {
        analytics.trackScreen(this, ExpenseClaimStatus)

        val items = ArrayList<SelectItem>()
        val options = list.map { item ->
            SelectItem(item.hashCode().toLong(), item.capitalize(), item == selection)
        }
        items.addAll(options)

        val intent = SelectItemActivity.createIntent(this, items, R.string.search_filter_pick_status_title,
                R.string.empty_state_expense_status_title, R.string.empty_state_expense_status_message, searchEnabled = false)
        intent.launchWithResult(this, REQUEST_STATUS)
    }

    override fun openExpenseRequest(expenseId: Long) {
        // The editor's result comes back under REQUEST_EDIT_EXPENSE and may carry an action for
        // the presenter to apply.
        val intent = ExpenseActivity.Edit.createIntentForRequestId(this, expenseId)
        activityLauncher.startActivityForResult(this, intent, REQUEST_EDIT_EXPENSE)
    }

    /**
     * As an Otto subscriber this only receives logout events between register in onResume and
     * unregister in onPause.
     */
    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent) {
        handleUserLoggedOut(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers and results without data are ignored, so existing filters stay
        // unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return

        when (requestCode) {
            REQUEST_STATUS -> {
                val action = data.getParcelableExtra<SelectItem>("item")
                // The id is the hashCode assigned in showStringOptions, and decapitalize undoes
                // the capitalize applied for display.
                presenter.setStatusFilter(action.id, action.name.decapitalize())
            }

            REQUEST_EDIT_EXPENSE -> {
                // The result is passed on only when it carries an action; otherwise the list is
                // left as it is.
                val action = ExpenseActivity.getActionPerformed(data)?.takeIf { it.hasAction }
                action?.let {
                    presenter.applyAction(it)
                }
            }

            REQUEST_LOCATION -> {
                val item = data.getParcelableExtra<SelectItem>("item")
                presenter.setLocationFilter(item.id, item.name)
            }

            REQUEST_EMPLOYEE -> {
                val item = data.getParcelableExtra<SelectItem>("item")
                presenter.setEmployeeFilter(item.id, item.name)
            }

            REQUEST_CATEGORY -> {
                val item = data.getParcelableExtra<SelectItem>("item")
                presenter.setCategoryFilter(item.id, item.name)
            }
            // A date result holds either a preset under "item" or a custom range under
            // "customDate"; if both are present, "item" is checked first and wins.
            REQUEST_DATE -> {
                if (data.hasExtra("item")) {
                    val item = data.getParcelableExtra<SelectItem>("item")
                    presenter.setDateFilter(item.id, item.name.decapitalize())
                } else if (data.hasExtra("customDate")) {
                    val dateFilter = data.getSerializableExtra("customDate") as DateSearchFilter
                    presenter.filterByDate(dateFilter)
                }
            }
        }
    }
}
