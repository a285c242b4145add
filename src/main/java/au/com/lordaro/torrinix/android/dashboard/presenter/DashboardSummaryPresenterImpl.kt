/*
 * Drives a dashboard summary screen from several reactive sources. Watchers started on attach feed
 * the dashboard, the list of timesheets waiting to upload and the list that failed to sync into
 * one BehaviorSubject of Wrapper state. A final subscription turns that state into view items once
 * a dashboard is present. Refreshing starts the dashboard and employer fetches again and asks the
 * view to sync timesheets. Clock actions first check whether the employee is terminated, then read
 * the current shift from the latest state, and each Rx chain switches to mUiScheduler before it
 * touches the view.
 */
package au.com.lordaro.torrinix.android.dashboard.presenter

import android.util.Log
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.data.payslips.ShowLastPaySlipAmountEvent
import au.com.lordaro.torrinix.android.appupdate.AppUpdateState
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository
import au.com.lordaro.torrinix.android.dashboard.view.DashboardSummaryMapper
import au.com.lordaro.torrinix.android.dashboard.view.DashboardView
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.employee.data.RegionProvider
import au.com.lordaro.torrinix.android.employer.EmployerRepository
import au.com.lordaro.torrinix.android.payslip.data.PaySlipRepository
import au.com.lordaro.torrinix.android.util.livedata.onChanged
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetRepository
import au.com.lordaro.torrinix.android.util.ErrorReportingSingleResultObserver
import au.com.lordaro.torrinix.android.util.logThrowable
import app.error.toFriendlyMessage
import app.error.types.CauseOnlyException
import com.torrinix.service.dashboard.DashboardDto
import com.torrinix.service.payslip.PaySlipDto
import com.torrinix.service.shift.ShiftDto
import com.torrinix.service.timesheet.Timesheet
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import java.io.Serializable

class DashboardSummaryPresenterImpl(
    private val mTimesheetRepository: TimesheetRepository,
    private val mUiScheduler: Scheduler,
    private val mPaySlipRepository: PaySlipRepository,
    private val mDashboardUsecase: DashboardRepository,
    private val mEmployerRepository: EmployerRepository,
    private val regionRepository: RegionProvider,
    private val mAnalytics: AnalyticsTracker,
    private val employeeRepository: EmployeeRepository
) : DashboardItemPresenter() {

    /**
     * Read again on each access, so it follows the attached view; it is null when no view is
     * attached, and every use goes through ?. so view calls then do nothing.
     */
    private val dashboardView get() = view as DashboardView?
    private val itemMapper = DashboardSummaryMapper()

    /** State the [DashboardView] items are built from. */
    data class Wrapper(
        val dashboard: DashboardDto? = null,
        val appUpdateState: AppUpdateState? = null,
        val unsyncedTimesheetList: List<Timesheet>? = null,
        val syncFailedTimesheetList: List<Timesheet>? = null
    ) : Serializable

    /** Changes are notified in the [observeDashboardItems] observer. */
    private val dataChange =
        BehaviorSubject.createDefault(
            Wrapper()
        )

    /** Listens for changes and updates the view. */
    private fun observeDashboardItems() {
        // The subject starts with an empty Wrapper, so this filter drops emissions until a
        // dashboard is stored; timesheet lists that arrive earlier are kept in the state and
        // appear with the first dashboard.
        trackDisposable(dataChange
            // Wait for the Dashboard to arrive
            .filter { it.dashboard != null }
            .map {
                // Mapping runs before observeOn, so it happens on whichever thread pushed into
                // dataChange; the currency format is read again for every emission.
                itemMapper.buildSummaryItems(
                    wrapper = it,
                    currencyFormatter = regionRepository.getCurrencyFormat()
                )
            }
            .observeOn(mUiScheduler)
            .subscribe(
                Consumer {
                    // Update significant items
                    if (dashboardView?.updateContent(it)?.contains(0) == true) {
                        dashboardView?.scrollToTop()
                    }
                },
                object : Consumer<Throwable> {
                    // An error ends this subscription, so the view gets no more item updates from
                    // this presenter until the view is attached again.
                    override fun accept(throwable: Throwable) {
                        mAnalytics.recordException(throwable)
                        Log.e(javaClass.simpleName, "Failed to listen to timesheets, should never happen", throwable)
                        throwable.printStackTrace()
                        dashboardView?.showSnackbar(throwable.toFriendlyMessage())
                    }
                }))
    }

    /**
     * Each call adds a new tracked subscription; the action runs on mUiScheduler only when the
     * result is false, and an error is just logged, so the action never runs in that case.
     */
    private fun doIfNotTerminated(action: () -> Unit) {
        trackDisposable(employeeRepository.isTerminated()
            .observeOn(mUiScheduler)
            .subscribe({ isTerminated ->
                if (isTerminated) {
                    dashboardView?.showWarningDialog(R.string.employee_terminated_clock_in_out)
                } else {
                    action()
                }
            }, {
                logThrowable(it, "DashboardSummaryPresenterImpl", "doIfNotTerminated", mAnalytics)
            }))
    }

    /**
     * The error state is always shown; a CauseOnlyException also opens the upgrade dialog, and a
     * null throwable shows only the error state.
     */
    private fun showDashboardError(throwable: Throwable?) {
        Log.e(javaClass.simpleName, "Failed to fetch dashboard", throwable)
        dashboardView?.apply {
            showErrorState()

            if (throwable is CauseOnlyException) {
                showUpgradeDialog(R.string.error_tsl_message, R.string.error_tsl_action)
            }
        }
    }

    /**
     * The two requests run independently; refreshDashboard reports only completion or error, so
     * the view items change only when watchDashboard stores a new dashboard in dataChange.
     */
    private fun fetchDashboardAndEmployer() {
        mDashboardUsecase.refreshDashboard()
            .observeOn(mUiScheduler)
            .subscribe(object : CompletableObserver {
                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {
                    trackDisposable(d)
                }

                override fun onError(e: Throwable) {
                    mAnalytics.recordException(e)
                    showDashboardError(e)
                }
            })

        // The employer value is dropped by ignoreElement, and failures are only recorded, with no
        // error shown to the user.
        mEmployerRepository.getEmployerSingle()
            .ignoreElement()
            .observeOn(mUiScheduler)
            .subscribe(object : CompletableObserver {
                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {
                    trackDisposable(d)
                }

                override fun onError(e: Throwable) {
                    mAnalytics.recordException(e)
                }
            })
    }

    private fun watchCountPendingUserActionOnTimesheets() {
        // Each emission replaces unsyncedTimesheetList through copy, giving a new Wrapper that
        // rebuilds the items once a dashboard exists.
        trackDisposable(mTimesheetRepository.watchPendingUploadTimesheets()
            .observeOn(mUiScheduler)
            .subscribe({ timesheets: List<Timesheet> ->
                dataChange.onChanged { it.copy(unsyncedTimesheetList = timesheets) }
            }, { throwable ->
                logThrowable(
                    throwable,
                    "DashboardSummaryPresenterImpl",
                    "watchCountPendingUserActionOnTimesheets",
                    mAnalytics
                )
            }))
    }

    private fun watchCountSyncFailedTimesheets() {
        // Works like the pending-upload watcher but fills syncFailedTimesheetList, so both lists
        // change independently in the shared state.
        trackDisposable(mTimesheetRepository.watchImpossibleToSyncTimesheets()
            .observeOn(mUiScheduler)
            .subscribe({ timesheets: List<Timesheet> ->
                dataChange.onChanged { it.copy(syncFailedTimesheetList = timesheets) }
            }, { throwable ->
                logThrowable(
                    throwable,
                    "DashboardSummaryPresenterImpl",
                    "watchCountSyncFailedTimesheets",
                    mAnalytics
                )
            }))
    }

    /** Listens for [DashboardDto] changes. */
    private fun watchDashboard() {
        // A DTO that carries an error is still stored in the state, so the items are rebuilt from
        // it while the error state is shown.
        trackDisposable(mDashboardUsecase.observeDashboard()
            .observeOn(mUiScheduler)
            .subscribe(
            { dashboardDto: DashboardDto ->
                if (dashboardDto.hasError()) {
                    showDashboardError(dashboardDto.error)
                } else {
                    dashboardView?.hideErrorState()
                }
                dataChange.onChanged { it.copy(dashboard = dashboardDto) }
            }, { throwable ->
                logThrowable(
                    throwable,
                    "DashboardSummaryPresenterImpl",
                    "watchNetworkLoader",
                    mAnalytics
                )
            }))
    }

    /** Listens for swipe refresh visibilities. */
    private fun watchNetworkLoader() {
        // combineLatest emits only after both sources have emitted, and then reports true while
        // either is syncing; for example dashboard true and employer false gives true, and a
        // second false after false is dropped by distinctUntilChanged.
        trackDisposable(Observable.combineLatest(
            mDashboardUsecase.watchDetailsNetworkSync(),
            mEmployerRepository.watchDetailsNetworkSync(),
            BiFunction { dashboardUpdating: Boolean, employerDetailsUpdating: Boolean ->
                dashboardUpdating || employerDetailsUpdating
            })
            .distinctUntilChanged() // Avoid excessive events
            .observeOn(mUiScheduler)
            .subscribe({
                dashboardView?.showSwipeRefresh(it)
            }, { throwable ->
                logThrowable(
                    throwable,
                    "DashboardSummaryPresenterImpl",
                    "watchNetworkLoader",
                    mAnalytics
                )
            }))
    }

    override fun onClick(item: Item, position: Int) {
        //Don't need anything here
    }

    /**
     * No watchers are started here; the refresh relies on those started in attachView to carry new
     * data to the view.
     */
    override fun refreshItems() {
        // Start refresh tasks
        fetchDashboardAndEmployer()
        // Trigger timesheet syncing in background
        dashboardView?.triggerSyncTimesheetService()
    }

    /**
     * The loader watcher subscribes before the fetch starts, and observeDashboardItems goes last;
     * because the BehaviorSubject replays its latest Wrapper, state written by the earlier
     * watchers still reaches it.
     */
    override fun attachView(view: DashboardView) {
        super.attachView(view)
        // Start watchers
        watchNetworkLoader()
        // Fetch dashboard and employer details
        fetchDashboardAndEmployer()
        // Start watchers
        watchDashboard()
        watchCountPendingUserActionOnTimesheets()
        watchCountSyncFailedTimesheets()
        observeDashboardItems()
    }

    override fun onClickClockIn() {
        doIfNotTerminated {
            // The shift is read when the termination check returns, not when the user clicks; the
            // state must hold a dashboard with a current shift by then, or the !! throws.
            dashboardView?.openClockInScreen(dataChange.value?.dashboard?.currentShift!!)
        }
    }

    override fun onClickClockOut() {
        doIfNotTerminated {
            dashboardView?.openClockOutScreen(dataChange.value?.dashboard?.currentShift!!)
        }
    }

    override fun onClickDocumentSummary() {
        dashboardView?.openOtherDocuments()
    }

    override fun onClickEndBreak() {
        doIfNotTerminated {
            // Same precondition as clock-in: the latest state must hold a current shift when the
            // termination check succeeds.
            dashboardView?.openClockEndBreakScreen(dataChange.value?.dashboard?.currentShift!!)
        }
    }

    override fun onClickExpenseSummary(position: Int) {
        dashboardView?.openExpenseListScreen()
    }

    override fun onClickLastPaySlip(position: Int, dto: PaySlipDto?) {
        // Without an attached view nothing happens, so no download starts.
        if (!hasView()) return
        // Open the list if the slip is null, otherwise download and open the pay slip
        if (dto != null) {
            // The download's disposable is registered with addDisposable and handed to the
            // progress dialog in onSubscribe, before any result can arrive.
            mPaySlipRepository.downloadPayslip(dto.id)
                .observeOn(mUiScheduler)
                .subscribe(object : ErrorReportingSingleResultObserver<String>(
                    "DashboardSummaryPresenterImpl",
                    mAnalytics
                ) {
                    override fun onSubscribe(disposable: Disposable) {
                        super.onSubscribe(disposable)
                        addDisposable(disposable)
                        dashboardView?.showProgressDialog(
                            R.string.downloading_pay_slip,
                            disposable
                        )
                    }

                    override fun onError(error: Throwable) {
                        // The super call runs first so the base observer's error reporting happens
                        // before the dialog is replaced by the error message.
                        super.onError(error)
                        dashboardView?.hideProgressDialog()
                        dashboardView?.showErrorDialog(
                            R.string.error,
                            R.string.error_downloading_pay_slip
                        )
                    }

                    override fun onSuccess(value: String) {
                        // The downloaded String is passed straight to openPdf after the progress
                        // dialog is hidden.
                        super.onSuccess(value)
                        dashboardView?.hideProgressDialog()
                        dashboardView?.openPdf(value)
                    }
                })
        } else {
            dashboardView?.openPaySlipListScreen()
        }
    }

    override fun onClickLeaveBalanceListener(position: Int) {
        dashboardView?.openLeaveListScreen()
    }

    override fun onClickNextShift(position: Int, dto: ShiftDto?) {
        dashboardView?.openShiftListScreen()
    }

    override fun onClickRevealLastPayAmount() {
        // Only records the analytics event; this method makes no view call.
        mAnalytics.trackEvent(ShowLastPaySlipAmountEvent)
    }

    override fun onClickStartBreak() {
        doIfNotTerminated {
            // Same precondition as the other clock actions: a current shift must be present in the
            // latest state.
            dashboardView?.openClockStartBreakScreen(dataChange.value?.dashboard?.currentShift!!)
        }
    }

    override fun onClickTimesheetSummary(position: Int) {
        dashboardView?.openTimesheetListScreen()
    }

    override fun destroy() {
        // Runs before the base class cleanup, so a progress dialog opened by onClickLastPaySlip is
        // closed first.
        dashboardView?.hideProgressDialog()
        super.destroy()
    }
}
