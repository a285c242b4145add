/*
 * Drives the timesheet list for one period, in one of two modes fixed by isManager. Employees get
 * their own timesheets from a repository stream, plus banners and buttons fed by four further
 * streams, and add options built from the loaded period's leave and rostered shifts. Managers get
 * the period's timesheet requests from the server, and the submitted ones they may act on feed a
 * bulk approve and decline bar. loadPeriod resolves the period for day, shows it, then switches to
 * the mode's item stream. Every navigation, action result and bulk decision reloads through it.
 */
package au.com.lordaro.torrinix.android.timesheet.presenter

import android.content.Context
import android.os.Bundle
import app.date.DateUtils
import app.date.toCalendar
import app.datetime.prettyPrint
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import au.com.lordaro.torrinix.android.manager.list.ManagerListSource
import au.com.lordaro.torrinix.android.model.DateRange
import au.com.lordaro.torrinix.android.timesheet.accessmap.TimesheetCalculator
import au.com.lordaro.torrinix.android.timesheet.data.CalendarPeriodMapper
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetApi2
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetRepository
import au.com.lordaro.torrinix.android.timesheet.model.TimesheetRequest
import au.com.lordaro.torrinix.android.timesheet.model.TimesheetWarningManager
import au.com.lordaro.torrinix.android.timesheet.model.getWarningStatusForManager
import au.com.lordaro.torrinix.android.timesheet.model.isPendingApproval
import au.com.lordaro.torrinix.android.timesheet.ui.TimesheetListView
import au.com.lordaro.torrinix.android.timesheet.view.activity.ActionOnRequest
import au.com.lordaro.torrinix.android.timesheet.view.item.HeaderTextItem
import au.com.lordaro.torrinix.android.timesheet.view.item.TimesheetItem
import au.com.lordaro.torrinix.android.timesheet.view.item.TimesheetRequestItem
import au.com.lordaro.torrinix.android.util.SessionPreferences
import au.com.lordaro.torrinix.android.view.BaseItemClickListener
import au.com.lordaro.torrinix.android.view.bottomsheet.BottomSheetItem
import com.torrinix.service.timesheet.DateSearchFilter
import com.torrinix.service.timesheet.ListTimesheet
import com.torrinix.service.timesheet.Timesheet
import com.torrinix.service.timesheet.TimesheetRequestParameters
import com.torrinix.service.timesheet.wasCreatedFromLeave
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.Date

/**
 * The timesheet list of one period: the employee's own timesheets (kept locally and synced), or, for a
 * manager, the business's timesheet requests with bulk approve and decline of the submitted ones.
 * The period holds [day]; its length is the saved display length and it ends on the saved period end
 * (the manager's from the business).
 */
class TimesheetListPresenterImpl(
    private val isManager: Boolean,
    private val context: Context,
    private val timesheetRepository: TimesheetRepository,
    private val managerRepository: TimesheetApi2,
    private val featureFlags: FeatureFlagStreams,
    private val managerListSource: ManagerListSource,
    private val uiScheduler: Scheduler
) : BaseItemClickListener, TimesheetListPresenter {

    private var view: TimesheetListView? = null
    private val disposables = CompositeDisposable()
    private var loading: Disposable? = null
    private var day: Calendar = Calendar.getInstance()
    private var range: DateRange? = null
    /**
     * The last list the employee stream emitted. The add options read its leave, timesheets,
     * rostered shifts and public holidays, so they reflect the period on screen.
     */
    private var listTimesheet = ListTimesheet()
    /**
     * Requests the manager may approve or decline now, recomputed on each request load; bulk
     * approve and decline act on exactly this list.
     */
    private var submitted: List<TimesheetRequest> = emptyList()
    /**
     * drafts and invalid stay empty for managers, whose streams are never started.
     */
    private var drafts: List<Timesheet> = emptyList()
    private var invalid: List<Timesheet> = emptyList()

    override fun attachView(view: TimesheetListView) {
        this.view = view
        view.showSearchInMenu(isManager)
        // Only employees watch these streams; their errors are dropped, leaving the last shown
        // state.
        if (!isManager) {
            disposables.add(featureFlags.observeManagerFlagsAccess().observeOn(uiScheduler)
                .subscribe({ this.view?.showCanCreateTimesheet(TimesheetCalculator.isEditAllowed(it)) }, {}))
            disposables.add(timesheetRepository.watchPendingUploadTimesheets().observeOn(uiScheduler)
                .subscribe({ this.view?.setVisibilityManualSyncButton(it.isNotEmpty()) }, {}))
            disposables.add(timesheetRepository.watchDraftsTimesheets().observeOn(uiScheduler).subscribe({
                drafts = it
                if (it.isEmpty()) this.view?.hidePendingDrafts()
                else this.view?.showPendingDrafts(context.getString(R.string.timesheet_pending_drafts, it.size))
            }, {}))
            disposables.add(timesheetRepository.watchInvalidAndImpossibleTimesheets().observeOn(uiScheduler).subscribe({
                invalid = it
                if (it.isEmpty()) this.view?.hideErrorState()
                else this.view?.showErrorState(context.getString(R.string.timesheet_sync_error_banner))
            }, {}))
        }
        loadPeriod()
    }

    override fun destroy() {
        loading?.dispose()
        disposables.clear()
        view = null
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        // Only day is restored; a bundle without KEY_DAY leaves day at the time the presenter was
        // made. Call this before attachView, which loads at once.
        savedInstanceState?.takeIf { it.containsKey(KEY_DAY) }?.let { day.timeInMillis = it.getLong(KEY_DAY) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(KEY_DAY, day.timeInMillis)
    }

    override fun onPeriodLengthSelected(position: Int) {
        if (position != SessionPreferences.getTimesheetDisplayLength()) {
            SessionPreferences.setTimesheetDisplayLength(position)
            // Unlike onTimesheetEntryPeriodEndUpdated, this loads even with no view attached;
            // showItems then drops the result.
            loadPeriod()
        }
    }

    override fun onDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        // As in the search, day becomes midnight of the picked date, and month is zero-based.
        day = Calendar.getInstance().apply { clear(); set(year, month, dayOfMonth) }
        view?.closeCalendarView()
        loadPeriod()
    }

    override fun moveToNextPeriod() = moveTo(range?.second, 1)

    override fun moveToPreviousPeriod() = moveTo(range?.first, -1)

    /**
     * Steps one day past an edge of the shown range; nothing happens before the first period
     * arrives.
     */
    private fun moveTo(edge: Date?, days: Int) {
        if (edge == null) return
        day = Calendar.getInstance().apply { time = edge; add(Calendar.DAY_OF_YEAR, days) }
        loadPeriod()
    }

    override fun onTimesheetEntryPeriodEndUpdated() {
        if (view != null) loadPeriod()
    }

    override fun onActionResult(action: ActionOnRequest) = loadPeriod()

    override fun refreshTimesheets() {
        // With no period yet, or as a manager, a pull only reloads. An employee pull starts the
        // sync service and fetches the period's timesheets; the list is not rebuilt here but
        // changes through the watchTimesheets stream.
        val period = range ?: return loadPeriod()
        if (isManager) return loadPeriod()
        view?.triggerSyncTimesheetService()
        disposables.add(timesheetRepository.fetchTimesheets(period.first, period.second).observeOn(uiScheduler)
            .subscribe({ view?.showSwipeRefresh(false) }, { showError(it) }))
    }

    override fun onSyncClicked() {
        view?.triggerSyncTimesheetService()
    }

    override fun onSearchClicked() {
        view?.launchTimesheetManagerSearch()
    }

    override fun onAddClicked() {
        // The three fixed options come first, then one per leave not yet turned into a timesheet,
        // with id ADD_FROM_LEAVE plus the leave id: leave 7 gets 107.
        view?.showOptionsAdd(listOf(
            BottomSheetItem(ADD_NEW, R.string.new_timesheet),
            BottomSheetItem(ADD_COPY_PREVIOUS, R.string.copy_timesheets_previous_period),
            BottomSheetItem(ADD_FROM_SHIFTS, R.string.create_timesheets_from_shifts)
        ) + leavesNotAddedYet().map {
            BottomSheetItem(ADD_FROM_LEAVE + it.id, titleText = it.categoryName?.trim(), subtitleText = it.printPeriod())
        }, R.string.add_timesheets)
    }

    /** The period's approved leave that no timesheet was created from yet, by id. */
    private fun leavesNotAddedYet() = listTimesheet.leaves.orEmpty().sortedBy { it.id }
        .filter { leave -> listTimesheet.timesheetList.none { it.wasCreatedFromLeave(leave) } }

    /**
     * Nothing happens before a period loads. For leave ids, the leave list is recomputed at
     * selection, so an id whose leave has since got a timesheet, or any unknown id, finds nothing
     * and does nothing.
     */
    override fun onAddOptionSelected(id: Long) {
        val period = range ?: return
        when (id) {
            // A new timesheet defaults to now when now falls within the period, else to the
            // period's first day.
            ADD_NEW -> view?.openCreateNewTimesheet(if (Date() in period.first..period.second) Date() else period.first, null)
            ADD_COPY_PREVIOUS -> {
                // Copies the previous period of the same length. A 7-day period has daysBetween 6,
                // so days is 7; from is 7 days before the start, to is the day before it, and days
                // goes along to copyTimesheets.
                val days = DateUtils.daysBetween(period.first, period.second).toInt() + 1
                val from = Calendar.getInstance().apply { time = period.first; add(Calendar.DAY_OF_YEAR, -days) }.time
                val to = Calendar.getInstance().apply { time = period.first; add(Calendar.DAY_OF_YEAR, -1) }.time
                disposables.add(timesheetRepository.copyTimesheets(from, to, days).observeOn(uiScheduler)
                    .subscribe({ if (it.isEmpty()) view?.showToastMessage(R.string.no_timesheets_to_copy) }, { showError(it) }))
            }
            ADD_FROM_SHIFTS -> {
                // Uses the rostered shifts of the last list loaded; with none there is a toast and
                // no call.
                val shifts = listTimesheet.rosteredShifts.orEmpty()
                if (shifts.isEmpty()) view?.showToastMessage(R.string.no_rostered_shifts)
                else disposables.add(timesheetRepository.createDraftsFromShifts(shifts).observeOn(uiScheduler)
                    .subscribe({}, { showError(it) }))
            }
            else -> leavesNotAddedYet().find { ADD_FROM_LEAVE + it.id == id }
                ?.let { view?.openCreateTimesheetOffLeave(it, listTimesheet.publicHolidays.orEmpty(), period) }
        }
    }

    override fun onPendingDraftsClicked() {
        view?.showDraftTimesheetDialog(drafts)
    }

    override fun onErrorBannerTapped() {
        view?.showInvalidTimesheetDialog(invalid)
    }

    override fun onInvalidTimesheetSelected(id: Long, date: Date) {
        view?.openTimesheet(id)
    }

    override fun onClick(item: Item, position: Int) {
        when (item) {
            is TimesheetItem -> view?.openTimesheet(item.data.id)
            is TimesheetRequestItem -> view?.openTimesheetRequest(item.timesheet.id)
        }
    }

    override fun onBottomReached(position: Int) {
        // One page holds the whole period.
    }

    override fun onApproveClicked() = decide(submitted) { managerRepository.approveTimesheet(it.id, it.employeeId) }

    override fun onDeclineClicked() {
        view?.showDeclineConfirmation(R.string.decline_timesheets_title, R.string.decline_timesheets_message,
            R.string.cancel, R.string.decline)
    }

    override fun onDeclineConfirmed() = decide(submitted) { managerRepository.rejectTimesheet(it.id, it.employeeId) }

    /**
     * The bar is hidden first. concatMapCompletable runs the actions one after another in list
     * order. The first failure stops the rest and shows the error without reloading, while
     * completion reloads the period, which recomputes submitted. An empty list completes at once
     * and just reloads.
     */
    private fun decide(requests: List<TimesheetRequest>, action: (TimesheetRequest) -> Completable) {
        view?.hideAcceptanceView()
        disposables.add(Observable.fromIterable(requests).concatMapCompletable(action).observeOn(uiScheduler)
            .subscribe({ loadPeriod() }, { showError(it) }))
    }

    private fun loadPeriod() {
        loading?.dispose()
        // Managers ask the server for the period holding day. Employees read the saved period end
        // when the stream is subscribed and map it, with a copy of day, to a range.
        val period: Observable<DateRange> =
            if (isManager) managerRepository.getPeriodForDate(day.clone() as Calendar)
            else Observable.fromCallable { SessionPreferences.getTimesheetEntryPeriodEnd().toCalendar() }
                .map(CalendarPeriodMapper(day.clone() as Calendar))
        // take(1) fixes one period per load, while switchMap keeps the inner item stream live, so
        // every later emission of it re-renders. The previous load is disposed above.
        loading = period.take(1).observeOn(uiScheduler)
            .doOnNext { showPeriod(it) }
            .switchMap { if (isManager) watchRequests(it) else watchTimesheets(it) }
            .observeOn(uiScheduler)
            .subscribe({ showItems(it) }, { showError(it) })
    }

    private fun showPeriod(period: DateRange) {
        range = period
        // The range-days control shows the saved display length on every load.
        view?.updateTimesheetRangeDays(SessionPreferences.getTimesheetDisplayLength())
        if (view?.updateDates(DateUtils.formatDateRange(period.first, period.second), period.first, period.second) == true) {
            view?.scrollBackToTop()
        }
    }

    /**
     * Writes listTimesheet as a side effect, for the add options. Timesheets marked as deleted are
     * dropped, and the rest are sorted by start time and grouped under one header per printed
     * date, with the header id hashed from that text.
     */
    private fun watchTimesheets(period: DateRange): Observable<List<Item>> =
        timesheetRepository.watchTimesheets(period.first, period.second).map { list ->
            listTimesheet = list
            list.timesheetList.filter { !it.markedAsDeleted }.sortedBy { it.startDate }
                .groupBy { it.startDate.prettyPrint() }
                .flatMap { (date, timesheets) ->
                    listOf<Item>(HeaderTextItem(date, date.hashCode().toLong())) + timesheets.map { toItem(it) }
                }
        }

    private fun watchRequests(period: DateRange): Observable<List<Item>> =
        managerListSource.observeCurrentManager().take(1).flatMap { manager ->
            val parameters = TimesheetRequestParameters(date = DateSearchFilter(period.first, period.second),
                includeCosts = manager.canViewShiftCosts)
            // Only the date range and the cost flag are set, and the other fields take their
            // defaults. Only the first page of ids is fetched, which matches the empty
            // onBottomReached.
            managerRepository.getTimesheetRequestIds(parameters).toObservable()
                .switchMap { managerRepository.getTimesheetRequests(it.list, null).toObservable() }
                .map { requests ->
                    submitted = requests.filter { it.isPendingApproval() && (it.canApproveOrDecline || manager.canApproveTimesheets) }
                    requests.sortedBy { it.startDate }.groupBy { it.startDate.prettyPrint() }
                        .flatMap { (date, list) ->
                            listOf<Item>(HeaderTextItem(date, date.hashCode().toLong())) + list.map { toItem(it) }
                        }
                }
        }

    private fun showItems(items: List<Item>) {
        val view = view ?: return
        view.showSwipeRefresh(false)
        if (items.isEmpty()) view.showImageEmptyState() else view.hideEmptyState()
        view.updateContent(items)
        // Both labels carry the count of submitted requests; employees never see this bar.
        if (isManager && submitted.isNotEmpty()) {
            view.showAcceptanceView(context.getString(R.string.approve_timesheets, submitted.size),
                context.getString(R.string.decline_timesheets, submitted.size))
        } else {
            view.hideAcceptanceView()
        }
    }

    private fun showError(error: Throwable) {
        view?.showSwipeRefresh(false)
        // Also stops the refresh spinner, so a failed pull doesn't leave it spinning.
        view?.showSnackbar(error.message ?: context.getString(R.string.error))
    }

    private fun toItem(timesheet: Timesheet) = TimesheetItem(TimesheetItem.Data(
        timesheet.id, timesheet.isUnitBasedWorkType, timesheet.synched, timesheet.syncAttempted, timesheet.syncError,
        timesheet.units, timesheet.unitType, timesheet.startDate, timesheet.endDate, timesheet.totalDurationInMinutes,
        timesheet.locationName, timesheet.workTypeName, timesheet.statusId, timesheet.status,
        !timesheet.comments.isNullOrBlank(), timesheet.attachment != null
    ))

    /**
     * Groups in this list are always by date, so every item is told GROUP_BY_DATE.
     */
    private fun toItem(request: TimesheetRequest) = TimesheetRequestItem(TimesheetRequestItem.Data(
        request.id, request.employeeName, request.isUnitBasedWorkType, request.units, request.unitType,
        request.startDate, request.endDate, request.totalDurationInMinutes, request.locationName, request.workTypeName,
        request.status, request.costFormatted, TimesheetRequestParameters.GROUP_BY_DATE, request.canViewCosts,
        !request.comments.isNullOrBlank(), request.attachment != null,
        request.getWarningStatusForManager() != TimesheetWarningManager.None
    ))

    companion object {
        private const val KEY_DAY = "timesheetListDay"
        // Add option ids: the three fixed actions, and the base that each leave id is added to.
        private const val ADD_NEW = 1L
        private const val ADD_COPY_PREVIOUS = 2L
        private const val ADD_FROM_SHIFTS = 3L
        private const val ADD_FROM_LEAVE = 100L
    }
}
