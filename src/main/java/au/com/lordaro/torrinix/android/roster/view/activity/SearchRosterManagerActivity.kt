/*
 * Shows a manager's roster search screen: a list of roster items with a week date header, next and
 * previous arrows, a calendar that can be toggled, and pickers for location, employee and role.
 * The activity is the RosterView for RosterPresenter2. It forwards taps, date picks and picker
 * results to the presenter, and the presenter calls back with updateDates, updateList and the
 * error methods. The presenters, the event bus, the UI watcher, the adapter listener and the
 * scroll listener are attached in onResume and detached in onPause, so callbacks can only arrive
 * while the screen is resumed. Picker results return through onActivityResult under request codes
 * 14, 15 and 16.
 */
package au.com.lordaro.torrinix.android.roster.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CalendarView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.analytics.events.common.Employees
import au.com.lordaro.torrinix.android.analytics.events.common.Locations
import au.com.lordaro.torrinix.android.analytics.events.roster.ManagerRosterSearchQuery
import au.com.lordaro.torrinix.android.analytics.events.roster.Roles
import au.com.lordaro.torrinix.android.branding.applyBrandingToSpinnerBackground
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.ui.toolbar.ActivityHandler
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingColors
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.launchWithResult
import au.com.lordaro.torrinix.android.leave.view.activity.LeaveActivity
import au.com.lordaro.torrinix.android.navigation.Navigator
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity
import au.com.lordaro.torrinix.android.roster.R
import au.com.lordaro.torrinix.android.rostersearch.di.DaggerRosterSearchComponent
import au.com.lordaro.torrinix.android.rostersearch.di.RosterSearchModule
import au.com.lordaro.torrinix.android.rostersearch.presenter.RosterPresenter2
import au.com.lordaro.torrinix.android.rostersearch.view.RosterView
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.shift.model.Role
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.ColorFilterImageView
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import com.torrinix.service.branding.BrandingDto
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.timesheet.LocationDto
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import java.util.Date

class SearchRosterManagerActivity : BaseActivity(), RosterView, BrandingView {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SearchRosterManagerActivity::class.java)
        }
    }
    /**
     * Set through injection. onCreate uses it before onResume attaches the view, so it must be set
     * before onCreate runs, or the lateinit access throws.
     */
    lateinit var mPresenter: RosterPresenter2
    lateinit var mBrandingPresenter: BrandingPresenter
    lateinit var appNavigator: Navigator

    /**
     * These views are looked up on first access and the result is cached, so none may be touched
     * before setContentView in onCreate.
     */
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private val txtDates by lazy { findViewById<TextView>(R.id.roster_list_dates) }
    private val next by lazy { findViewById<ColorFilterImageView>(R.id.roster_list_next) }
    private val previous by lazy { findViewById<ColorFilterImageView>(R.id.roster_list_previous) }
    private val errorTextView by lazy { findViewById<TextView>(R.id.error_text) }
    private val parentSelector by lazy { findViewById<View>(R.id.parent_selector) }
    private val calendarView by lazy { findViewById<CalendarView>(R.id.calendar_roster) }
    /**
     * Holds whether the calendar is shown. Tapping the date header flips it, and closeCalendarView
     * sets it back to false.
     */
    var calendarVisible = false
    /**
     * Registered in onResume and unregistered in onPause. Its uiChanges stream is what
     * watchUiChanges hands out.
     */
    private val uiWatcher = ActivityHandler()

    private val rosterAdapter = ItemAdapter()
    /**
     * Closes the calendar as soon as the user starts dragging the list. Settling and idle states
     * are ignored. The listener is added in onResume and removed in onPause.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                closeCalendarView()
            }
        }
    }

    private fun setupRecyclerView() {
        recyclerView.adapter = rosterAdapter

        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
    }

    override fun closeActivity() {
        supportFinishAfterTransition()
    }

    /**
     * Builds the picker list with an "all" entry of id -1 first, which is selected when no
     * location is chosen. Each location is selected when its id matches. For example, a selected
     * id of 7 with locations 5 and 7 gives [-1 unselected, 5 unselected, 7 selected].
     */
    override fun showLocationPicker(selectedLocation: LocationDto?, list: List<LocationDto>) {
        analytics.trackScreen(this, Locations)
        val items = arrayListOf<SelectItem>()
        items.add(SelectItem(id = -1, name = getString(R.string.search_all), selected = selectedLocation == null))
        items.addAll(list.map { it -> SelectItem(it.id, it.name, selectedLocation?.id == it.id) })
        val intent = SelectItemActivity.createIntentWithDate(this@SearchRosterManagerActivity, items, R.string.select_location, R.string.location_list_dialog_title_employee, R.string.location_list_dialog_message_employee, true)
        launchWithResult(intent, this, requestCode = 14)
    }

    /**
     * Uses the same list pattern as the location picker, but for employees, and its result comes
     * back under request code 15.
     */
    override fun showEmployeePicker(selectedEmployee: ManagedEmployeeDto?, list: ArrayList<ManagedEmployeeDto>) {
        analytics.trackScreen(this, Employees)
        val items = arrayListOf<SelectItem>()
        items.add(SelectItem(id = -1, name = getString(R.string.search_all), selected = selectedEmployee == null))
        items.addAll(list.map { it -> SelectItem(it.id, it.name, selectedEmployee?.id == it.id) })
        val intent = SelectItemActivity.createIntentWithDate(this@SearchRosterManagerActivity, items, R.string.select_employee, R.string.employee_list_dialog_title_employee, R.string.employee_list_dialog_message_employee, true)
        launchWithResult(intent, this, requestCode = 15)
    }

    /**
     * Same pattern again, but each role item also carries its hexColorCode. The result comes back
     * under request code 16.
     */
    override fun showRolePicker(selectedRole: Role?, list: List<Role>) {
        analytics.trackScreen(this, Roles)
        val items = arrayListOf<SelectItem>()
        items.add(SelectItem(id = -1, name = getString(R.string.search_all), selected = selectedRole == null))
        items.addAll(list.map { it -> SelectItem(it.id, it.name, selectedRole?.id == it.id, it.hexColorCode) })
        val intent = SelectItemActivity.createIntentWithDate(this@SearchRosterManagerActivity, items, R.string.select_role, R.string.role_list_dialog_title_employee, R.string.role_list_dialog_message_employee, true)
        launchWithResult(intent, this, requestCode = 16)
    }

    override fun showErrorState(message: String) {
        errorTextView.text = message
        errorTextView.visibility = View.VISIBLE
    }

    override fun hideErrorState() {
        errorTextView.visibility = View.GONE
    }

    /**
     * Compares the new label with the shown text. Only when they differ does it update the text
     * and move the calendar to the date, then return true. The same label leaves the calendar
     * alone and returns false.
     */
    override fun updateDates(dates: String, date: Date): Boolean {
        return if (txtDates.text.toString() != dates) {
            txtDates.text = dates
            calendarView.date = date.time
            true
        } else {
            false
        }
    }

    /**
     * Cancelled pickers and results without data are ignored. Otherwise the chosen item's id and
     * name go to the matching presenter setter, where id -1 is the "all" entry added when the list
     * was built.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                14 -> {
                    /* Select location request code. */
                    val item = data.getParcelableExtra<SelectItem>("item")
                    mPresenter.setLocation(item.id, item.name)
                }
                // Result of the employee picker started with code 15.
                15 -> {
                    val item = data.getParcelableExtra<SelectItem>("item")
                    mPresenter.setEmployee(item.id, item.name)
                }
                // Result of the role picker started with code 16.
                16 -> {
                    val item = data.getParcelableExtra<SelectItem>("item")
                    mPresenter.setRole(item.id, item.name)
                }
            }
        }
    }

    override fun openShift(id: Long) {
        appNavigator.openShiftActivity(this, id)
    }

    /**
     * Clears the flag and applies it to the calendar through setVisibleOr. The scroll listener
     * calls this, and so does onCreate so the calendar starts closed.
     */
    override fun closeCalendarView() {
        calendarVisible = false
        calendarView.setVisibleOr(calendarVisible)
    }

    override fun openLeaveRequest(id: Long) {
        val intent = LeaveActivity.Edit.createIntent(this, id, true, true)
        activityLauncher.startActivity(this, intent)
    }

    override fun openUnavailability(id: Long) {
        val intent = appNavigator.editManagerUnavailabilityIntent(id)
        activityLauncher.startActivity(this, intent)
    }

    /**
     * Back is handed fully to the presenter. super.onBackPressed is not called, so the default
     * finish does not happen here.
     */
    override fun onBackPressed() {
        mPresenter.handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_roster_manager)
        setupRecyclerView()

        // The arrows only ask the presenter to step a week. The new label reaches the screen later
        // through updateDates.
        findViewById<View>(R.id.roster_list_next).setOnClickListener {
            mPresenter.nextWeek()
        }

        findViewById<View>(R.id.roster_list_previous).setOnClickListener {
            mPresenter.previousWeek()
        }

        // Tapping the date header toggles the calendar open or closed.
        txtDates.setOnClickListener {
            calendarVisible = !calendarVisible
            calendarView.setVisibleOr(calendarVisible)
        }

        // CalendarView reports the month as zero-based (0 to 11), and it is passed to the
        // presenter unchanged.
        calendarView.setOnDateChangeListener { calendarView, year, month, dayOfMonth ->
            mPresenter.onDateSelected(year, month, dayOfMonth)
        }
        closeCalendarView()

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Passes the saved bundle to the presenter before it is attached in onResume. The bundle
        // is null on a fresh start.
        mPresenter.onRestoreInstanceState(savedInstanceState)
        analytics.trackScreen(this, ManagerRosterSearchQuery)
    }

    override fun setTitle(titleId: Int) {
        supportActionBar?.setTitle(titleId)
    }

    override fun getStringResource(res: Int): String {
        return resources.getString(res)
    }

    override fun scrollBackToTop() {
        recyclerView.scrollToPosition(0)
    }

    /**
     * Unlike scrollBackToTop, this posts the scroll to run 200 ms later on the view's message
     * queue instead of immediately.
     */
    override fun scrollToTop() {
        recyclerView.postDelayed({ recyclerView.scrollToPosition(0) }, 200)
    }

    /**
     * Up navigation is reported to the presenter, and the superclass result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> mPresenter.navigateUp()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Undoes onResume. Clearing the adapter listener and removing the scroll listener after
     * mPresenter.destroy() keeps list events from reaching the detached presenter.
     */
    override fun onPause() {
        TorriNixApplication.bus.unregister(this)
        mBrandingPresenter.destroy()
        uiWatcher.unregister(this)
        mPresenter.destroy()
        rosterAdapter.setListener(null)
        recyclerView.removeOnScrollListener(scrollListener)
        super.onPause()
    }

    /**
     * Registers for bus events and UI changes, then attaches both presenters. The roster presenter
     * also becomes the adapter's item listener.
     */
    override fun onResume() {
        super.onResume()
        TorriNixApplication.bus.register(this)
        uiWatcher.register(this)
        mBrandingPresenter.attachView(this)
        mPresenter.attachView(this)
        rosterAdapter.setListener(mPresenter)
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * The presenter adds its state after the superclass has saved its own, and gets it back in
     * onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mPresenter.onSaveInstanceState(outState)
    }

    /**
     * Builds the roster search Dagger component on top of the application component and injects
     * this activity into it.
     */
    override fun inject() {
        val applicationComponent = (application as TorriNixApplication).appComponent
        val activityComponent = DaggerRosterSearchComponent
                .builder()
                .appComponent(applicationComponent)
                .rosterSearchModule(RosterSearchModule())
                .build()

        activityComponent.inject(this)
    }

    /**
     * The resolved text color is applied to the date header, both arrow icons and the header's
     * spinner-style background. The resolved background color fills the selector bar behind them.
     */
    override fun updateBranding(branding: BrandingDto) {
        ToolbarStyler.applyToolbarBranding(this, branding)
        val textColor = BrandingColors.resolveTextColor(branding, this)
        txtDates.setTextColor(textColor)
        next.setFilterColor(textColor)
        previous.setFilterColor(textColor)
        val backgroundColor = BrandingColors.resolveBackgroundColor(branding, this)
        parentSelector.setBackgroundColor(backgroundColor)
        txtDates.background.applyBrandingToSpinnerBackground(backgroundColor, textColor)
    }

    /**
     * The diff is worked out by the adapter, and this returns whatever list of Ints calculateDiff
     * produces.
     */
    override fun updateList(list: List<Item>): List<Int> {
        return rosterAdapter.calculateDiff(list)
    }

    /**
     * Bus events arrive only while registered, between onResume and onPause.
     */
    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent) = handleUserLoggedOut(event)

    override fun watchUiChanges(): Observable<Boolean> = uiWatcher.uiChanges()
}
