/*
 * Shows a manager's leave search screen: a list filled by LeaveSearchBasePresenter and a row of
 * filters, each picked in SelectItemActivity. Dependencies are injected by a component built from
 * the app component and ManagerLeavePresenterFactory. onResume attaches the presenters, event bus
 * and layout watcher and makes the presenter the adapter listener; onPause detaches them all
 * again. Each show* method turns presenter data into SelectItem rows and launches the picker with
 * its own request code from 10 to 15. onActivityResult maps each code back to the matching
 * presenter setter.
 */
package au.com.lordaro.torrinix.android.leave.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.analytics.events.common.Employees
import au.com.lordaro.torrinix.android.analytics.events.common.Locations
import au.com.lordaro.torrinix.android.analytics.events.leave.LeaveCategories
import au.com.lordaro.torrinix.android.analytics.events.leave.LeavePeriod
import au.com.lordaro.torrinix.android.analytics.events.leave.LeaveRequestsGroupBy
import au.com.lordaro.torrinix.android.analytics.events.leave.LeaveStatus
import au.com.lordaro.torrinix.android.analytics.events.leave.ManagerLeaveRequestsSearch
import au.com.lordaro.torrinix.android.binding.ActivitySearchLeaveManagerBinding
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.ui.toolbar.GlobalLayoutWatcher
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.launchWithResult
import au.com.lordaro.torrinix.android.leave.presenter.factory.ManagerLeavePresenterFactory
import au.com.lordaro.torrinix.android.leave.presenter.factory.SearchLeaveManagerComponentImpl
import au.com.lordaro.torrinix.android.leave.form.LeaveFilterView
import au.com.lordaro.torrinix.android.leave.presenter.LeaveSearchBasePresenter
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import com.torrinix.service.branding.BrandingDto
import com.torrinix.service.leave.model.DateSearchFilter
import com.torrinix.service.leave.model.LeaveCategoryDto
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.timesheet.LocationDto
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Implements LeaveFilterView and BrandingView so the two injected presenters can call back into
 * this screen while attached.
 */
class SearchLeaveManagerActivity : BaseActivity(), LeaveFilterView, BrandingView {
    @Inject
    lateinit var brandingPresenter: BrandingPresenter
    @Inject
    lateinit var presenter: LeaveSearchBasePresenter
    /**
     * One adapter lives as long as the activity; its listener is only set between onResume and
     * onPause.
     */
    private val adapter = ItemAdapter()

    lateinit var binding: ActivitySearchLeaveManagerBinding
    /**
     * Its layoutEvents stream is handed to the presenter through watchUiChanges, and it only
     * watches between onResume and onPause.
     */
    private val uiChangeWatcher = GlobalLayoutWatcher()

    companion object FACTORY {
        // The intent carries no extras; filter state comes from the presenter, which restores it
        // from savedInstanceState.
        fun createIntent(context: Context): Intent = Intent(context, SearchLeaveManagerActivity::class.java)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(this)
        }
    }

    /**
     * This requires the application to be a TorriNixApplication. The presenter factory module
     * supplies the injected presenter.
     */
    override fun inject() {
        // The lateinit presenter fields are assigned only by this inject call, so reading them
        // before it runs throws UninitializedPropertyAccessException.
        SearchLeaveManagerComponentImpl.builder().apply {
            setAppComponent((application as TorriNixApplication).getAppComponent())
            setModule(ManagerLeavePresenterFactory())
        }.build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before setupRecyclerView and scrollToTop, which both read it.
        binding = ActivitySearchLeaveManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar is looked up by id instead of through binding.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupRecyclerView()

        // savedInstanceState is null on a fresh start and is passed on unchanged.
        presenter.onRestoreInstanceState(savedInstanceState)

        // Runs on every onCreate, so a screen recreation is tracked again.
        analytics.trackScreen(this, ManagerLeaveRequestsSearch)
    }

    /**
     * Sets the action bar title instead of the window title.
     */
    override fun setTitle(titleId: Int) {
        supportActionBar?.setTitle(titleId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with onRestoreInstanceState in onCreate so the presenter's filters survive
        // recreation.
        presenter.onSaveInstanceState(outState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The presenter handles Up, but the call still falls through to super, whose result is
        // returned.
        if (item.itemId == android.R.id.home) {
            presenter.onNavigateUp()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Unregistering here means LoggedOutEvent is only delivered while the screen is in the
        // foreground.
        TorriNixApplication.getBus().unregister(this)
        brandingPresenter.destroy()
        uiChangeWatcher.stopWatching(this)
        presenter.destroy()
        // Clearing the listener stops item taps from reaching a presenter that has just been
        // destroyed.
        adapter.listener = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        TorriNixApplication.getBus().register(this)
        uiChangeWatcher.startWatching(this)
        brandingPresenter.attachView(this)
        presenter.attachView(this)
        // This is set last, after attachView, so taps only reach a presenter that already has its
        // view.
        adapter.listener = presenter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers and results without data leave every filter unchanged.
        if (resultCode == RESULT_OK && data != null) {
            // Request codes match the ones passed to launchWithResult by the show* methods below
            when(requestCode) {
                10 -> {
                    val item = data.getParcelableExtra<SelectItem>("item")
                    // showLeaveStatuses capitalized each name for display, so decapitalize turns
                    // it back: "approved" is shown as "Approved" and returned as "approved".
                    presenter.setStatusFilter(item.id, item.name.decapitalize())
                }

                11 -> {
                    val item = data.getParcelableExtra<SelectItem>("item")
                    // Group-by names were shown unchanged, so they are passed back as they are.
                    presenter.setGroupByFilter(item.id, item.name)
                }

                12 -> {
                    // The period picker returns either a preset "item" or a "customDate" range.
                    // "item" is checked first, and a result with neither extra does nothing.
                    if(data.hasExtra("item")) {
                        val item = data.getParcelableExtra<SelectItem>("item")
                        presenter.setDateFilter(item.id, item.name.decapitalize())
                    } else if(data.hasExtra("customDate")) {
                        // The as cast throws if the extra is missing or is not a DateSearchFilter.
                        val customDate = data.getSerializableExtra("customDate") as DateSearchFilter
                        presenter.applySearchFilter(customDate)
                    }

                }

                13 -> {
                    val item = data.getParcelableExtra<SelectItem>("item")
                    // An id of -1 means the "all" row added by showLeaveCategories, as it does for
                    // location and employee.
                    presenter.setCategoryFilter(item.id, item.name)
                }

                14 -> {
                    val item = data.getParcelableExtra<SelectItem>("item")
                    presenter.setLocationFilter(item.id, item.name)
                }

                15 -> {
                    val item = data.getParcelableExtra<SelectItem>("item")
                    presenter.setEmployeeFilter(item.id, item.name)
                }
            }
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * An Otto subscriber. It only fires while the activity is registered on the bus, from onResume
     * to onPause.
     */
    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent) = handleUserLoggedOut(event)

    override fun watchUiChanges(): Observable<Boolean> {
        return uiChangeWatcher.layoutEvents
    }

    override fun updateContent(newItems: List<Item>): List<Int> {
        // Whatever list adapter.calculateDiff returns for the new items is passed straight back to
        // the presenter.
        return adapter.calculateDiff(newItems)
    }

    override fun scrollToTop() {
        // The scroll is posted 200 ms later on the list's queue rather than done at once.
        binding.recyclerView.postDelayed({
            binding.recyclerView.scrollToPosition(0)
        }, 200)
    }

    override fun showLeaveCategories(selected: LeaveCategoryDto?, list: List<LeaveCategoryDto>) {
        analytics.trackScreen(this, LeaveCategories)
        val selectItems = ArrayList<SelectItem>()
        // The "all" row gets id -1 and is checked only when nothing is selected. Other rows are
        // checked by id match, so if selected has id 7, "all" is unchecked and category 7 is
        // checked.
        selectItems.add(SelectItem(-1L, getString(R.string.search_all), selected == null))
        selectItems.addAll(list.map { SelectItem(it.id, it.name, selected != null && it.id == selected.id) })
        // The final true and the request code 13 differ per picker. The code must match the branch
        // in onActivityResult.
        launchWithResult(SelectItemActivity.createIntentWithDate(
            this,
            selectItems,
            R.string.select_leave_category,
            R.string.empty_state_category_title,
            R.string.empty_state_category_message,
            true),
            this,
            13
        )
    }

    override fun showManagedEmployees(selected: ManagedEmployeeDto?, list: ArrayList<ManagedEmployeeDto>) {
        analytics.trackScreen(this, Employees)
        val selectItems = ArrayList<SelectItem>()
        // Same "all" row rule as categories, with request code 15.
        selectItems.add(SelectItem(-1L, getString(R.string.search_all), selected == null))
        selectItems.addAll(list.map { SelectItem(it.id, it.name, selected != null && it.id == selected.id) })
        launchWithResult(SelectItemActivity.createIntentWithDate(
            this,
            selectItems,
            R.string.select_leave_employee,
            R.string.empty_state_employee_title,
            R.string.empty_state_employee_leave_message,
            true),
            this,
            15
        )
    }

    override fun showLeaveStatuses(selection: String?, list: ArrayList<String>) {
        analytics.trackScreen(this, LeaveStatus)
        val selectItems = ArrayList<SelectItem>()
        // Statuses have no ids, so each row's id is the string's hashCode. That id is what
        // setStatusFilter receives, and the row is checked by string equality.
        selectItems.addAll(list.map { SelectItem(it.hashCode().toLong(), it.capitalize(), it == selection) })
        launchWithResult(SelectItemActivity.createIntentWithDate(
            this,
            selectItems,
            R.string.select_leave_status,
            R.string.empty_state_leave_status_message,
            R.string.empty_state_leave_status_message,
            false
        ),
            this,
            10
        )
    }

    override fun showGroupByOptions(selection: String?, list: ArrayList<String>) {
        analytics.trackScreen(this, LeaveRequestsGroupBy)
        val selectItems = ArrayList<SelectItem>()
        // As with statuses, the ids are hash codes, but the names are not capitalized, which
        // matches their unchanged return in onActivityResult.
        selectItems.addAll(list.map { SelectItem(it.hashCode().toLong(), it, it == selection) })
        launchWithResult(
            SelectItemActivity.createIntentWithDate(
                this,
                selectItems,
                R.string.select_leave_group_by,
                R.string.empty_state_leave_status_message,
                R.string.empty_state_leave_status_message,
                false
            ),
            this,
            11
        )
    }

    /**
     * The current custom range is passed to the picker along with the preset names. The reply
     * comes back under request code 12 as either "item" or "customDate".
     */
    override fun showSearchFilters(selection: String?, list: List<String>, currentDateSearchFilter: DateSearchFilter?) {
        analytics.trackScreen(this, LeavePeriod)
        val selectItems = ArrayList<SelectItem>()
        // Preset names are capitalized here and decapitalized on return, as for statuses.
        selectItems.addAll(list.map { SelectItem(it.hashCode().toLong(), it.capitalize(), it == selection) })
        launchWithResult(
            SelectItemActivity.createIntentWithDate(
                this,
                selectItems,
                R.string.select_leave_period,
                R.string.empty_state_leave_period_title,
                R.string.empty_state_leave_period_message,
                false,
                currentDateSearchFilter
            ),
            this,
            12
        )
    }

    override fun showLocations(selected: LocationDto?, list: List<LocationDto>) {
        analytics.trackScreen(this, Locations)
        val selectItems = ArrayList<SelectItem>()
        // Same "all" row rule as categories, with request code 14.
        selectItems.add(SelectItem(-1L, getString(R.string.search_all), selected == null))
        selectItems.addAll(list.map { SelectItem(it.id, it.name, selected != null && it.id == selected.id) })
        launchWithResult(
            SelectItemActivity.createIntentWithDate(
                this,
                selectItems,
                R.string.select_leave_location,
                R.string.empty_state_location_title,
                R.string.empty_state_location_message,
                true
            ),
            this,
            14
        )
    }

    override fun closeActivity() {
        // Finishes after any shared-element return transition instead of calling finish directly.
        supportFinishAfterTransition()
    }

    override fun setItemChecked(id: Long, isChecked: Boolean) {
        // Despite its name, it changes nothing in the list. It opens LeaveActivity.Edit for the
        // given id, passing isChecked and true, through activityLauncher.
        val intent = LeaveActivity.Edit.createIntent(this, id, isChecked, true)
        activityLauncher.startActivity(this, intent)
    }

    override fun updateBranding(branding: BrandingDto) {
        // Called by brandingPresenter while attached, it restyles the toolbar from the branding
        // data.
        ToolbarStyler.applyToolbarBranding(this, branding)
    }
}
