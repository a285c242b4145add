/*
 * Shows a manager's searchable timesheet list for a chosen period and forwards every user action
 * to SearchTimesheetPresenter, which calls back through the SearchTimesheetView methods. The
 * period spinner, next and previous arrows and an inline calendar pick the date range, and
 * updateDates writes the resulting range back. Group, status, group-by, employee and location
 * filters open SelectItemActivity under their own request codes, and onActivityResult sends each
 * result to a matching presenter method. onResume attaches the presenters, adapter listeners,
 * scroll listener and event bus, and onPause detaches them in turn, so presenter callbacks only
 * happen while the screen is resumed. calendarOpen is the one piece of UI state shared between the
 * dates label, the scroll listener and closeCalendarView.
 */
package au.com.lordaro.torrinix.android.timesheet.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.CalendarView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.timesheet.R as R_App
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.analytics.events.common.Employees
import au.com.lordaro.torrinix.android.analytics.events.common.Locations
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.launchWithResult
import au.com.lordaro.torrinix.android.misc.Placeholder
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.navigation.Navigator
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity
import au.com.lordaro.torrinix.android.timesheet.R
import au.com.lordaro.torrinix.android.timesheet.di.TimesheetComponent
import au.com.lordaro.torrinix.android.timesheet.di.TimesheetModule
import au.com.lordaro.torrinix.android.timesheet.presenter.SearchTimesheetPresenter
import au.com.lordaro.torrinix.android.timesheet.ui.SearchTimesheetView
import au.com.lordaro.torrinix.android.timesheet.ui.adapter.PeriodSpinnerAdapter
import au.com.lordaro.torrinix.android.timesheets.EmployeeGroups
import au.com.lordaro.torrinix.android.timesheets.ManagerTimesheetsSearch
import au.com.lordaro.torrinix.android.timesheets.TimesheetStatus
import au.com.lordaro.torrinix.android.timesheets.TimesheetsGroupBy
import au.com.lordaro.torrinix.android.ui.toolbar.ActivityHandler
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingColors
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.util.SessionPreferences
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.branding.applyBrandingToSpinnerBackground
import au.com.lordaro.torrinix.android.view.ColorFilterImageView
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import com.squareup.otto.Subscribe
import com.torrinix.service.branding.BrandingDto
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.timesheet.EmployeeGroupDto
import com.torrinix.service.timesheet.LocationDto
import io.reactivex.Observable
import java.util.Date
import javax.inject.Inject

class SearchTimesheetManagerActivity : BaseActivity(), SearchTimesheetView, BrandingView {

    /**
     * Request codes that onActivityResult uses to tell picker results apart; all six values are
     * distinct, and any new code must differ from them too.
     */
    companion object Launcher {
        private const val REQUEST_EMPLOYEE_GROUP = 16
        private const val REQUEST_STATUS = 10
        private const val REQUEST_TIMESHEET = 102
        private const val REQUEST_GROUP = 11
        private const val REQUEST_EMPLOYEE = 15
        private const val REQUEST_LOCATION = 14

        /**
         * Carries no extras, so the search always starts from whatever state the presenter builds
         * or restores in onCreate.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SearchTimesheetManagerActivity::class.java)
        }
    }

    /**
     * Each view is looked up on first access and then cached, so none may be touched before
     * setContentView in onCreate; otherwise the lookup fails and the failed result is kept.
     */
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private val periodSpinner by lazy { findViewById<Spinner>(R.id.timesheet_list_period) }
    private val headerView by lazy { findViewById<View>(R_App.id.header_holder) }
    private val datesText by lazy { findViewById<TextView>(R.id.timesheet_list_dates) }
    private val errorText by lazy { findViewById<TextView>(R_App.id.error_text) }
    private val nextButton by lazy { findViewById<ColorFilterImageView>(R.id.timesheet_list_next) }
    private val previousButton by lazy { findViewById<ColorFilterImageView>(R.id.timesheet_list_previous) }
    private val selectorView by lazy { findViewById<View>(R.id.parent_selector) }
    private val calendarView by lazy { findViewById<CalendarView>(R.id.calendar) }
    /**
     * Registered in onResume and unregistered in onPause; watchUiChanges exposes its observable to
     * the presenter.
     */
    private val uiWatcher = ActivityHandler()
    /**
     * Whether the calendar is showing. It is not saved in the instance state, and setupListeners
     * closes the calendar, so a recreated screen always starts with it closed.
     */
    var calendarOpen = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the calendar closes once a finger
            // starts dragging the list; settling and idle states leave it as it is.
            if (newState == 1) { // Scroll view is scrolling
                closeCalendarView()
            }
        }
    }

    /**
     * One adapter lives as long as the activity; its click and bottom-reached listeners point at
     * the presenter only while the screen is resumed.
     */
    private val adapter = ItemAdapter()
    @Inject
    lateinit var mPresenter: SearchTimesheetPresenter
    @Inject
    lateinit var appNavigator: Navigator
    @Inject
    lateinit var mBrandingPresenter: BrandingPresenter

    private fun setupRecyclerView() {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun setupListeners() {
        // Spinner positions index the timesheet_view_lengths array, and onResume reselects the
        // position stored in SessionPreferences.
        periodSpinner.adapter = PeriodSpinnerAdapter(
                this,
                R.layout.timesheet_period_spinner_view,
                resources.getStringArray(R.array.timesheet_view_lengths)
        )
        // Android also fires this for programmatic setSelection calls and the first layout, so the
        // presenter may hear about a position it already holds.
        periodSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                mPresenter.onPeriodSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // These look the arrow views up again by the same ids that nextButton and previousButton
        // use.
        findViewById<View>(R.id.timesheet_list_next).setOnClickListener { mPresenter.onNextClicked() }
        findViewById<View>(R.id.timesheet_list_previous).setOnClickListener { mPresenter.onPreviousClicked() }

        // Tapping the date range flips the calendar between shown and hidden.
        datesText.setOnClickListener {
            calendarOpen = !calendarOpen

            calendarView.setVisibleOr(calendarOpen)
        }

        // CalendarView months are zero-based (0 is January) and are passed on unchanged, so the
        // presenter must allow for this.
        calendarView.setOnDateChangeListener { _, year, month, dayOfMonth ->
            mPresenter.onDateSelected(year, month, dayOfMonth)
        }
        // The calendar starts hidden whatever visibility the layout gives it.
        closeCalendarView()
    }

    override fun inject() {
        TimesheetComponent.builder()
                .appComponent((application as TorriNixApplication).appComponent)
                .module(TimesheetModule())
                .build()
                .inject(this)
    }

    /**
     * The order matters: the layout must exist before the lazy views are set up, and the presenter
     * must already be injected, or the lateinit access throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_timesheet_manager)
        setupRecyclerView()
        setupListeners()
        val toolbar = findViewById<Toolbar>(R_App.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // On a first launch the bundle is null and the presenter starts fresh; after recreation it
        // gets back what onSaveInstanceState stored.
        mPresenter.onRestoreInstanceState(savedInstanceState)
        analytics.trackScreen(this, ManagerTimesheetsSearch)
    }

    /**
     * Up navigation is left to the presenter, but the item still goes to super and its return
     * value is passed on.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            mPresenter.onNavigateUp()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Undoes onResume. The presenters are destroyed and the adapter and scroll listeners cleared,
     * so nothing calls into the presenter while paused.
     */
    override fun onPause() {
        TorriNixApplication.bus.unregister(this)
        mBrandingPresenter.destroy()
        uiWatcher.unregister(this)
        mPresenter.destroy()
        adapter.listener = null
        adapter.bottomReachedListener = null
        recyclerView.removeOnScrollListener(scrollListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        TorriNixApplication.bus.register(this)
        uiWatcher.register(this)

        // Only calls setSelection when the stored position differs, which avoids an extra
        // onItemSelected for a value already shown.
        val pos = SessionPreferences.getTimesheetDisplayLength()
        if (periodSpinner.selectedItemPosition != pos) {
            periodSpinner.setSelection(pos)
        }

        // Called directly with no event, so the presenter refreshes the period end on every resume
        // even if no bus event arrived; this runs before attachView below.
        timesheetEntryPeriodEndUpdated(null)

        mBrandingPresenter.attachView(this)
        mPresenter.attachView(this)
        adapter.listener = mPresenter
        adapter.bottomReachedListener = mPresenter
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mPresenter.onSaveInstanceState(outState)
    }

    /**
     * Cancelled pickers and results with no data fall through and change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK && intent != null) {
            when (requestCode) {
                REQUEST_EMPLOYEE_GROUP -> {
                    val item = intent.getParcelableExtra<SelectItem>("item")
                    mPresenter.onEmployeeGroupSelected(item.id, item.name)
                }
                REQUEST_EMPLOYEE -> {
                    val item = intent.getParcelableExtra<SelectItem>("item")
                    mPresenter.onEmployeeSelected(item.id, item.name)
                }
                REQUEST_LOCATION -> {
                    val item = intent.getParcelableExtra<SelectItem>("item")
                    mPresenter.onLocationSelected(item.id, item.name)
                }
                REQUEST_STATUS -> {
                    val item = intent.getParcelableExtra<SelectItem>("item")
                    // Status names were capitalized for display in showItemPicker and are
                    // lower-cased back here, e.g. "approved" shows as "Approved" and returns as
                    // "approved"; only the first character changes.
                    mPresenter.onItemSelected(item.id, item.name.decapitalize())
                }
                REQUEST_GROUP -> {
                    val item = intent.getParcelableExtra<SelectItem>("item")
                    mPresenter.onTextSelected(item.id, item.name)
                }
                REQUEST_TIMESHEET -> {
                    // A timesheet result reaches the presenter only when the navigator finds
                    // actions on it and hasAction is true.
                    val action = appNavigator.getTimesheetActions(intent)?.takeIf { it.hasAction }
                    if (action != null) {
                        mPresenter.onTimesheetActionResult(action)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * super is never called, so back only finishes the screen if the presenter calls
     * closeActivity.
     */
    override fun onBackPressed() {
        mPresenter.onBackPressed()
    }

    /**
     * Each option's id is its string's hashCode, so the REQUEST_GROUP result returns that hash
     * with the name, and two strings with the same hash share an id. The option equal to selection
     * is marked selected.
     */
    override fun showTextPicker(selection: String, list: ArrayList<String>) {
        analytics.trackScreen(this, TimesheetsGroupBy)
        val selectItemList = ArrayList<SelectItem>()
        selectItemList.addAll(list.map { item ->
            SelectItem(item.hashCode().toLong(),
                    item,
                    item == selection)
        })

        val intent = SelectItemActivity.createIntentWithDate(
                this,
                selectItemList,
                R_App.string.title_group_by,
                R_App.string.label_select_item,
                R_App.string.hint_select_item,
                false)
        launchWithResult(intent, this, REQUEST_GROUP)
    }

    /**
     * Builds the status picker the same way, but shows capitalized names and marks the selected
     * status by comparing the raw strings.
     */
    override fun showItemPicker(selection: String, list: ArrayList<String>) {
        analytics.trackScreen(this, TimesheetStatus)
        val selectItemList = ArrayList<SelectItem>()
        selectItemList.addAll(list.map { item ->
            SelectItem(item.hashCode().toLong(),
                    item.capitalize(),
                    item == selection)
        })
        val intent = SelectItemActivity.createIntentWithDate(
                this,
                selectItemList,
                R_App.string.heading_choose_status,
                R_App.string.hint_select_status,
                R_App.string.hint_choose_status,
                false)
        launchWithResult(intent, this, REQUEST_STATUS)
    }

    /**
     * Adds an "all" option with id -1 in front, selected when no group is chosen, so picking it
     * sends -1 to onEmployeeGroupSelected. Other rows are selected by matching ids.
     */
    override fun showEmployeeGroupPicker(selectedGroup: EmployeeGroupDto?, list: ArrayList<EmployeeGroupDto>) {
        analytics.trackScreen(this, EmployeeGroups)
        val selectItemList = ArrayList<SelectItem>()
        selectItemList.add(SelectItem(-1, getString(R_App.string.search_all), selectedGroup == null))

        selectItemList.addAll(list.map {
            SelectItem(it.id, it.name, it.id == selectedGroup?.id)
        })

        val intent = SelectItemActivity.createIntentWithDate(
                this,
                selectItemList,
                R_App.string.select_employee_group,
                R_App.string.select_employee_group_title,
                R_App.string.hint_search_select_employee_group,
                true)

        launchWithResult(intent, this, REQUEST_EMPLOYEE_GROUP)
    }

    /**
     * Same layout as the group picker: -1 stands for all employees, and a null selectedEmployee
     * selects that option.
     */
    override fun showManagedEmployeePicker(selectedEmployee: ManagedEmployeeDto?, list: ArrayList<ManagedEmployeeDto>) {
        analytics.trackScreen(this, Employees)
        val selectItemList = ArrayList<SelectItem>()
        selectItemList.add(SelectItem(-1, getString(R_App.string.search_all), selectedEmployee == null))

        selectItemList.addAll(list.map {
            SelectItem(it.id, it.name, it.id == selectedEmployee?.id)
        })

        val intent = SelectItemActivity.createIntentWithDate(
                this,
                selectItemList,
                R_App.string.select_employee,
                R_App.string.select_employee_title,
                R_App.string.hint_search_select_employee,
                true)

        launchWithResult(intent, this, REQUEST_EMPLOYEE)
    }

    /**
     * Same layout again: -1 stands for all locations, and a null selectedLocation selects that
     * option.
     */
    override fun showLocationPicker(selectedLocation: LocationDto?, list: List<LocationDto>) {
        analytics.trackScreen(this, Locations)
        val selectItemList = ArrayList<SelectItem>()
        selectItemList.add(SelectItem(-1, getString(R_App.string.search_all), selectedLocation == null))

        selectItemList.addAll(list.map {
            SelectItem(it.id, it.name, it.id == selectedLocation?.id)
        })

        val intent = SelectItemActivity.createIntentWithDate(
                this,
                selectItemList,
                R_App.string.select_employee_location,
                R_App.string.select_employee_location_title,
                R_App.string.hint_search_select_employee_location,
                true)

        launchWithResult(intent, this, REQUEST_LOCATION)
    }

    /**
     * Jumps to the top at once, unlike scrollToTop, which waits 200 ms.
     */
    override fun scrollBackToTop() {
        recyclerView.scrollToPosition(0)
    }

    /**
     * The adapter works out how its current items differ from the new list, and the presenter gets
     * back the list of ints that calculateDiff returns.
     */
    override fun updateList(list: List<Item>): List<Int> {
        return adapter.calculateDiff(list)
    }

    override fun scrollToTop() {
        recyclerView.postDelayed({ recyclerView.scrollToPosition(0) }, 200)
    }

    override fun showErrorState(message: String) {
        errorText.text = message
        errorText.visibility = View.VISIBLE
    }

    override fun hideErrorState() {
        errorText.visibility = View.GONE
    }

    /**
     * The displayed text doubles as the last range shown. If "1 Jan - 7 Jan" is already displayed
     * and passed again, nothing changes and false is returned; a new string updates the label,
     * moves the calendar to startDate and returns true.
     */
    override fun updateDates(dates: String, startDate: Date, endDate: Date): Boolean {
        val hasUpdateRange = datesText.text.toString() != dates
        if (hasUpdateRange) {
            datesText.text = dates
            calendarView.setDate(startDate.time)
        }
        return hasUpdateRange
    }

    override fun openTimesheetRequest(timesheetId: Long) {
        // The result comes back in onActivityResult under REQUEST_TIMESHEET.
        startActivityForResult(appNavigator.editManagerTimesheetIntent(timesheetId), REQUEST_TIMESHEET)
    }

    override fun getStringResource(res: Int): String {
        return resources.getString(res)
    }

    /**
     * Sets the title on the support action bar only, and does nothing when there is none.
     */
    override fun setTitle(titleId: Int) {
        supportActionBar?.setTitle(titleId)
    }

    /**
     * Finishes the activity but lets any shared-element return transition run first.
     */
    override fun closeActivity() {
        supportFinishAfterTransition()
    }

    /**
     * Otto calls this only between the register in onResume and the unregister in onPause;
     * onResume also calls it directly.
     */
    @Subscribe
    fun timesheetEntryPeriodEndUpdated(event: Placeholder?) {
        mPresenter.onPeriodEndUpdated()
    }

    /**
     * The presenter observes the handler's UI change stream through this.
     */
    override fun watchUiChanges(): Observable<Boolean> = uiWatcher.uiChanges()

    /**
     * When the branding values have been updated refresh the views
     */
    override fun updateBranding(branding: BrandingDto) {
        ToolbarStyler.applyToolbarBranding(this, branding)
        val foregroundColor = BrandingColors.resolveTextColor(branding, this)
        datesText.setTextColor(foregroundColor)
        nextButton.setFilterColor(foregroundColor)
        previousButton.setFilterColor(foregroundColor)

        // The dates label, the arrows and the spinner's selected text use the foreground colour;
        // the selector strip uses the background colour.
        val backgroundColor = BrandingColors.resolveBackgroundColor(branding, this)
        selectorView.setBackgroundColor(backgroundColor)
        // This reaches into the spinner's currently selected row, so the colour has to be applied
        // again whenever that row view is replaced.
        periodSpinner.selectedView.findViewById<TextView>(R.id.txt_spinner).setTextColor(foregroundColor)

        // The header strip gets the foreground colour at 20% opacity, which gives a faint divider
        // in the brand colour.
        with(headerView) {
            setBackgroundColor(foregroundColor)
            alpha = 0.2f
        }

        datesText.background.applyBrandingToSpinnerBackground(backgroundColor, foregroundColor)
        periodSpinner.background.applyBrandingToSpinnerBackground(backgroundColor, foregroundColor)
    }

    /**
     * Otto delivers logout events only while the screen is registered, and the handling is left to
     * BaseActivity.
     */
    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent?) {
        handleUserLoggedOut(event)
    }

    /**
     * Also called by the scroll listener, by setupListeners and by the presenter through the view
     * interface; it resets calendarOpen so the next tap on the dates label opens the calendar
     * again.
     */
    override fun closeCalendarView() {
        calendarOpen = false
        calendarView.setVisibleOr(calendarOpen)
    }
}
