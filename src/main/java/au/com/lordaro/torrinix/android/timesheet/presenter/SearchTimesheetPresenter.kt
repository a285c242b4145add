/*
 * Drives the manager's timesheet search screen. attachView keeps the employee group, employee and
 * location choice lists current from three streams and loads the period holding day. Each filter
 * or period change goes through reload, which reloads only while a view is attached. loadPeriod
 * resolves the period and the current manager once and builds request parameters from them and the
 * filters; loadPage then fetches ids a page at a time, refetching the requests for all ids so far.
 * render puts the five filter rows above the grouped results.
 */
package au.com.lordaro.torrinix.android.timesheet.presenter

import android.os.Bundle
import app.date.DateUtils
import app.datetime.prettyPrint
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.BottomReachedListener
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.manager.list.ManagerListSource
import au.com.lordaro.torrinix.android.model.DateRange
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetApi2
import au.com.lordaro.torrinix.android.timesheet.model.TimesheetRequest
import au.com.lordaro.torrinix.android.timesheet.model.TimesheetWarningManager
import au.com.lordaro.torrinix.android.timesheet.model.getWarningStatusForManager
import au.com.lordaro.torrinix.android.timesheet.ui.SearchTimesheetView
import au.com.lordaro.torrinix.android.timesheet.view.activity.ActionOnRequest
import au.com.lordaro.torrinix.android.timesheet.view.item.HeaderTextItem
import au.com.lordaro.torrinix.android.timesheet.view.item.TimesheetEmployeeGroupItem
import au.com.lordaro.torrinix.android.timesheet.view.item.TimesheetEmployeeKeyValueItem
import au.com.lordaro.torrinix.android.timesheet.view.item.TimesheetGroupByKeyValueItem
import au.com.lordaro.torrinix.android.timesheet.view.item.TimesheetLocationKeyValueItem
import au.com.lordaro.torrinix.android.timesheet.view.item.TimesheetRequestItem
import au.com.lordaro.torrinix.android.timesheet.view.item.TimesheetStatusKeyValueItem
import au.com.lordaro.torrinix.android.util.SessionPreferences
import au.com.lordaro.torrinix.android.view.BaseItemClickListener
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.pagination.Pagination
import com.torrinix.service.timesheet.DateSearchFilter
import com.torrinix.service.timesheet.EmployeeGroupDto
import com.torrinix.service.timesheet.LocationDto
import com.torrinix.service.timesheet.TimesheetRequestParameters
import com.torrinix.service.timesheet.TimesheetRequestParameters.Companion.GROUP_BY_DATE
import com.torrinix.service.timesheet.TimesheetRequestParameters.Companion.GROUP_BY_EMPLOYEE
import com.torrinix.service.timesheet.TimesheetRequestParameters.Companion.GROUP_BY_LOCATION
import com.torrinix.service.timesheet.TimesheetRequestParameters.Companion.GROUP_BY_PAY_SCHEDULED
import com.torrinix.service.timesheet.TimesheetRequestParameters.Companion.GROUP_BY_WORK_TYPE
import com.torrinix.service.timesheet.TimesheetRequestParameters.Companion.STATUS_ALL
import com.torrinix.service.timesheet.TimesheetRequestParameters.Companion.STATUS_APPROVED
import com.torrinix.service.timesheet.TimesheetRequestParameters.Companion.STATUS_PROCESSED
import com.torrinix.service.timesheet.TimesheetRequestParameters.Companion.STATUS_REJECTED
import com.torrinix.service.timesheet.TimesheetRequestParameters.Companion.STATUS_SUBMITTED
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.Date

/**
 * The manager's timesheet search: the filter rows (status, group by, employee group, employee,
 * location), then the requests of the period holding [day] that match them, under one header per
 * group. The period moves as in the timesheet list; the list's end loads the next page.
 */
class SearchTimesheetPresenter(
    private val managerRepository: TimesheetApi2,
    private val managerListSource: ManagerListSource,
    private val uiScheduler: Scheduler
) : BaseItemClickListener, BottomReachedListener {

    private var view: SearchTimesheetView? = null
    private val disposables = CompositeDisposable()
    private var loading: Disposable? = null
    private var paging: Disposable? = null
    /**
     * The day whose period is shown; next and previous move it just past the loaded range's edges.
     */
    private var day: Calendar = Calendar.getInstance()
    /**
     * The period last shown, null until the first one arrives; moveTo does nothing while it is
     * null.
     */
    private var range: DateRange? = null

    /**
     * Filters hold the chosen strings or DTOs as the pickers offered them. A null employeeGroup,
     * employee or location means no filter and shows as the "all" text.
     */
    private var status = STATUS_ALL
    private var groupBy = GROUP_BY_DATE
    private var employeeGroup: EmployeeGroupDto? = null
    private var employee: ManagedEmployeeDto? = null
    private var location: LocationDto? = null
    private val employeeGroups = ArrayList<EmployeeGroupDto>()
    private val employees = ArrayList<ManagedEmployeeDto>()
    private val locations = ArrayList<LocationDto>()

    /**
     * Parameters of the last page asked for, null until the manager and period resolve.
     * onBottomReached compares its currentPage with pagination to tell whether that page has
     * arrived.
     */
    private var parameters: TimesheetRequestParameters? = null
    private var pagination: Pagination = Pagination.NotFound()
    /**
     * Request ids of all pages fetched so far for the current parameters; loadPeriod empties it.
     */
    private var ids: List<Long> = emptyList()
    private var results: List<Item> = emptyList()

    /**
     * Call onRestoreInstanceState before this: loadPeriod runs here, and a restore afterwards
     * changes the filters without reloading.
     */
    fun attachView(view: SearchTimesheetView) {
        this.view = view
        view.setTitle(R.string.search_timesheets)
        // Each emission replaces the choice list in place, so the pickers and the find calls in
        // the select handlers see the latest values.
        disposables.add(managerRepository.employeeGroups.observeOn(uiScheduler)
            .subscribe({ employeeGroups.clear(); employeeGroups.addAll(it) }, { showError(it) }))
        disposables.add(managerRepository.employees.observeOn(uiScheduler)
            .subscribe({ employees.clear(); employees.addAll(it) }, { showError(it) }))
        disposables.add(managerRepository.locations.observeOn(uiScheduler)
            .subscribe({ locations.clear(); locations.addAll(it) }, { showError(it) }))
        loadPeriod()
    }

    fun destroy() {
        loading?.dispose()
        paging?.dispose()
        // clear rather than dispose keeps the CompositeDisposable usable, so a later attachView
        // can add its streams again.
        disposables.clear()
        view = null
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        // A null bundle, or one without KEY_DAY, leaves every field at its default.
        val state = savedInstanceState?.takeIf { it.containsKey(KEY_DAY) } ?: return
        day.timeInMillis = state.getLong(KEY_DAY)
        status = state.getString(KEY_STATUS) ?: STATUS_ALL
        groupBy = state.getString(KEY_GROUP_BY) ?: GROUP_BY_DATE
        employeeGroup = state.getSerializable(KEY_EMPLOYEE_GROUP) as? EmployeeGroupDto
        employee = state.getSerializable(KEY_EMPLOYEE) as? ManagedEmployeeDto
        location = state.getSerializable(KEY_LOCATION) as? LocationDto
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(KEY_DAY, day.timeInMillis)
        outState.putString(KEY_STATUS, status)
        outState.putString(KEY_GROUP_BY, groupBy)
        outState.putSerializable(KEY_EMPLOYEE_GROUP, employeeGroup)
        outState.putSerializable(KEY_EMPLOYEE, employee)
        outState.putSerializable(KEY_LOCATION, location)
    }

    fun onPeriodSelected(position: Int) {
        // Only a position that differs from the saved display length is saved and reloads; picking
        // the current one does nothing.
        if (position != SessionPreferences.getTimesheetDisplayLength()) {
            SessionPreferences.setTimesheetDisplayLength(position)
            reload()
        }
    }

    fun onNextClicked() = moveTo(range?.second, 1)

    fun onPreviousClicked() = moveTo(range?.first, -1)

    /**
     * Moves day one day past an edge of the loaded range, so the next load gets the neighbouring
     * period. With a range ending on the 14th, next sets day to the 15th. The time of day stays
     * the edge's own.
     */
    private fun moveTo(edge: Date?, days: Int) {
        if (edge == null) return
        day = Calendar.getInstance().apply { time = edge; add(Calendar.DAY_OF_YEAR, days) }
        reload()
    }

    fun onDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        // clear() zeroes the time fields first, so day is midnight of the picked date; month is
        // Calendar's zero-based month.
        day = Calendar.getInstance().apply { clear(); set(year, month, dayOfMonth) }
        view?.closeCalendarView()
        reload()
    }

    fun onPeriodEndUpdated() = reload()

    fun onTimesheetActionResult(action: ActionOnRequest) = reload()

    /** The status picked, in the form [onClick] offered it. */
    fun onItemSelected(id: Long, name: String) {
        status = name
        reload()
    }

    /** The group-by picked. */
    fun onTextSelected(id: Long, name: String) {
        groupBy = name
        reload()
    }

    /** An id not in the loaded lists (the "all" entry, -1) clears the filter. */
    fun onEmployeeGroupSelected(id: Long, name: String) {
        employeeGroup = employeeGroups.find { it.id == id }
        reload()
    }

    fun onEmployeeSelected(id: Long, name: String) {
        employee = employees.find { it.id == id }
        reload()
    }

    fun onLocationSelected(id: Long, name: String) {
        location = locations.find { it.id == id }
        reload()
    }

    fun onBackPressed() {
        view?.closeActivity()
    }

    fun onNavigateUp() {
        view?.closeActivity()
    }

    override fun onClick(item: Item, position: Int) {
        val view = view ?: return
        // Each filter row opens its picker with the current value and the choices. The answers
        // come back through onItemSelected, onTextSelected and the three select handlers, and any
        // other item type does nothing.
        when (item) {
            is TimesheetStatusKeyValueItem -> view.showItemPicker(status,
                arrayListOf(STATUS_ALL, STATUS_SUBMITTED, STATUS_APPROVED, STATUS_REJECTED, STATUS_PROCESSED))
            is TimesheetGroupByKeyValueItem -> view.showTextPicker(groupBy,
                arrayListOf(GROUP_BY_DATE, GROUP_BY_EMPLOYEE, GROUP_BY_WORK_TYPE, GROUP_BY_LOCATION, GROUP_BY_PAY_SCHEDULED))
            is TimesheetEmployeeGroupItem -> view.showEmployeeGroupPicker(employeeGroup, employeeGroups)
            is TimesheetEmployeeKeyValueItem -> view.showManagedEmployeePicker(employee, employees)
            is TimesheetLocationKeyValueItem -> view.showLocationPicker(location, locations)
            is TimesheetRequestItem -> view.openTimesheetRequest(item.timesheet.id)
        }
    }

    /** Asks for the next page once the last one asked for has come. */
    override fun onBottomReached(position: Int) {
        val parameters = parameters ?: return
        // The first check skips bottom events while a page is in flight, and the second stops at
        // the last page. With pageCount 3 and page 1 loaded, one event asks for page 2 and stores
        // it in parameters; later events are ignored until pagination reports page 2.
        if (parameters.currentPage == pagination.currentPage && pagination.currentPage < pagination.pageCount) {
            loadPage(parameters.copy(currentPage = pagination.currentPage + 1).also { this.parameters = it })
        }
    }

    /** Changes apply at once while the screen shows; otherwise when it shows again (attachView). */
    private fun reload() {
        if (view != null) loadPeriod()
    }

    private fun loadPeriod() {
        loading?.dispose()
        paging?.dispose()
        parameters = null
        pagination = Pagination.NotFound()
        ids = emptyList()
        // Rendering with results empty leaves only the filter rows on screen while the period
        // loads.
        results = emptyList()
        render()
        // day is cloned so the repository works on its own copy. take(1) on both streams makes
        // each load use one period and the manager as it is at that moment, and the filters are
        // read when the manager arrives, not when loadPeriod is called.
        loading = managerRepository.getPeriodForDate(day.clone() as Calendar).take(1).observeOn(uiScheduler)
            .doOnNext { showPeriod(it) }
            .switchMap { period ->
                managerListSource.observeCurrentManager().take(1).map { manager ->
                    TimesheetRequestParameters(status, DateSearchFilter(period.first, period.second), location, employee,
                        manager.canViewShiftCosts, groupBy, employeeGroup?.id)
                }
            }
            .observeOn(uiScheduler)
            .subscribe({ parameters = it; loadPage(it) }, { showError(it) })
    }

    private fun loadPage(parameters: TimesheetRequestParameters) {
        // A new page fetch replaces any page fetch still running.
        paging?.dispose()
        paging = managerRepository.getTimesheetRequestIds(parameters).toObservable().observeOn(uiScheduler)
            .switchMap { page ->
                pagination = page.pagination
                // ids grows with each page and the whole of it is refetched, so showResults gets
                // every request so far: pages [a, b] then [c] fetch a and b, then a, b and c.
                ids = ids + page.list
                managerRepository.getTimesheetRequests(ids, null).toObservable()
            }
            .observeOn(uiScheduler)
            .subscribe({ showResults(it) }, { showError(it) })
    }

    private fun showPeriod(period: DateRange) {
        range = period
        if (view?.updateDates(DateUtils.formatDateRange(period.first, period.second), period.first, period.second) == true) {
            view?.scrollBackToTop()
        }
    }

    private fun showResults(requests: List<TimesheetRequest>) {
        // groupBy keeps groups in the order their first request appears in the returned list, with
        // no sorting here. The header id hashes groupBy with the title, so a title under one
        // grouping gets a different id from the same title under another.
        results = requests.groupBy { groupTitle(it) }.flatMap { (title, list) ->
            listOf<Item>(HeaderTextItem(title, (groupBy + title).hashCode().toLong())) + list.map { toItem(it) }
        }
        view?.hideErrorState()
        render()
    }

    private fun render() {
        val view = view ?: return
        val all = view.getStringResource(R.string.search_all)
        // The status row shows the status string with its first letter upper-cased. The list
        // scrolls to the top when the collection that updateList returns contains 0.
        val filters = listOf<Item>(
            TimesheetStatusKeyValueItem(status.replaceFirstChar { it.uppercase() }),
            TimesheetGroupByKeyValueItem(groupBy),
            TimesheetEmployeeGroupItem(employeeGroup?.name ?: all),
            TimesheetEmployeeKeyValueItem(employee?.name ?: all),
            TimesheetLocationKeyValueItem(location?.name ?: all)
        )
        if (view.updateList(filters + results).contains(0)) {
            view.scrollToTop()
        }
    }

    private fun showError(error: Throwable) {
        val view = view ?: return
        view.showErrorState(error.message ?: view.getStringResource(R.string.error))
    }

    /**
     * GROUP_BY_DATE and any unknown groupBy take their titles from the start date. orEmpty puts
     * requests with a null name under one header with an empty title.
     */
    private fun groupTitle(request: TimesheetRequest): String = when (groupBy) {
        GROUP_BY_EMPLOYEE -> request.employeeName
        GROUP_BY_WORK_TYPE -> request.workTypeName
        GROUP_BY_LOCATION -> request.locationName
        GROUP_BY_PAY_SCHEDULED -> request.payScheduleName
        else -> request.startDate.prettyPrint()
    }.orEmpty()

    /**
     * The last three flags are: comments that are not blank, an attachment present, and a manager
     * warning other than None.
     */
    private fun toItem(request: TimesheetRequest) = TimesheetRequestItem(TimesheetRequestItem.Data(
        request.id, request.employeeName, request.isUnitBasedWorkType, request.units, request.unitType,
        request.startDate, request.endDate, request.totalDurationInMinutes, request.locationName, request.workTypeName,
        request.status, request.costFormatted, groupBy, request.canViewCosts,
        !request.comments.isNullOrBlank(), request.attachment != null,
        request.getWarningStatusForManager() != TimesheetWarningManager.None
    ))

    companion object {
        private const val KEY_DAY = "searchTimesheetDay"
        private const val KEY_STATUS = "searchTimesheetStatus"
        private const val KEY_GROUP_BY = "searchTimesheetGroupBy"
        private const val KEY_EMPLOYEE_GROUP = "searchTimesheetEmployeeGroup"
        private const val KEY_EMPLOYEE = "searchTimesheetEmployee"
        private const val KEY_LOCATION = "searchTimesheetLocation"
    }
}
