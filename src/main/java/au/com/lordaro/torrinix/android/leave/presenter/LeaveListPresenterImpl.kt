/*
 * Drives the leave list screen for either a manager or an ordinary employee, chosen by whether the
 * current user has a manager record. Attaching a view starts the loading-spinner stream, the
 * user-driven menu and list stream, and the rating prompt, and then asks the repositories to
 * refresh. The refresh result itself is never shown: new data reaches the list only through the
 * stream built in observeUserMenu. That stream also sets canApproveLeaveRequests and isManager,
 * which the click handlers pass on when opening a request. Every subscription here is registered
 * with trackDisposable.
 */
package au.com.lordaro.torrinix.android.leave.presenter

import android.util.Log
import app.error.toFriendlyMessage
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.leave.data.LeaveManagerRepository
import au.com.lordaro.torrinix.android.leave.data.LeaveRepository
import au.com.lordaro.torrinix.android.leave.form.LeaveDashboardTransformer
import au.com.lordaro.torrinix.android.leave.form.LeaveManagerTransformer
import au.com.lordaro.torrinix.android.leave.form.LeaveManagerView
import au.com.lordaro.torrinix.android.leave.model.LeaveRequestManagerList
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import au.com.lordaro.torrinix.android.util.ErrorReportingObserver
import au.com.lordaro.torrinix.android.util.logThrowable
import au.com.lordaro.torrinix.android.util.rx.LoggingCompletableObserver
import com.torrinix.service.leave.model.LeaveBalanceList
import com.torrinix.service.leave.model.LeaveRequestDto
import com.torrinix.service.leave.model.LeaveRequestList
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class LeaveListPresenterImpl(
        private val leaveRepository: LeaveRepository,
        private val managerLeaveRepository: LeaveManagerRepository,
        private val userRepository: AuthRepository,
        private val uiScheduler: Scheduler,
        private val ioScheduler: Scheduler,
        private val analytics: AnalyticsTracker,
        private val playstoreRepository: PlaystoreRepository,
        private val employeeRepository: EmployeeRepository) : LeaveItemPresenter() {
    /**
     * True only when the latest user's manager record allows approvals; false when there is no
     * manager record or the flag is null. It is set in observeUserMenu and passed to
     * openEditLeave.
     */
    private var canApproveLeaveRequests = false
    /**
     * Set from the latest user in observeUserMenu. It picks the list source there and is passed to
     * openEditLeave, so a click before the first user emission sees false.
     */
    private var isManager: Boolean = false
    /**
     * Size of the last manager list seen, and only updated in the manager branch. Example: a list
     * of 3 followed by an empty list registers a significant rating event, because the count is
     * then 3. An empty list after another empty list does not, because the count is then 0.
     */
    private var leaveCount = 0

    /**
     * Casts the base view to the manager view type. A non-null view of another type throws
     * ClassCastException, and a null view makes every currentView?. call below skip.
     */
    private val currentView: LeaveManagerView?
        get() = view as LeaveManagerView?

    override fun attachView(view: LeaveManagerView) {
        // The streams are subscribed before refreshLeaveData starts fetching. The refresh only
        // triggers loading; what it loads appears through observeUserMenu.
        super.attachView(view)
        observeLoadingState()
        observeUserMenu()
        promptPlaystoreRating()
        refreshLeaveData()
    }

    override fun addLeave() {
        // Opening the new-leave form waits for the terminated check. A terminated employee gets a
        // warning instead, and a failed check is only logged, so nothing opens.
        doIfNotTerminated {
            currentView?.createNewLeave()
        }
    }

    override fun openSearch() {
        currentView?.launchLeaveManagerSearch()
    }

    override fun reloadLeaves() {
        // Pull-to-refresh reloads from the server. The open streams then deliver the new data.
        refreshLeaveData()
    }

    override fun onClickLeaveRequest(i: Int, leaveRequest: LeaveRequestDto) {
        // Both click overloads open the editor with the role flags as last set by observeUserMenu.
        currentView?.openEditLeave(leaveRequest.id, canApproveLeaveRequests, isManager)
    }

    override fun onClickLeaveRequest(i: Int, l: Long) {
        currentView?.openEditLeave(l, canApproveLeaveRequests, isManager)
    }

    private fun observeUserMenu() {
        // distinctUntilChanged drops a user equal to the previous one. Repeated identical users
        // therefore neither rebuild the menu nor resubscribe the list source.
        trackDisposable(
                userRepository.watchCurrentUser()
                        .distinctUntilChanged()
                        .observeOn(uiScheduler)
                        .doOnNext {
                            // Menu and title updates run on uiScheduler before the user moves to
                            // ioScheduler. A manager gets search and no add button; anyone else
                            // gets the reverse.
                            canApproveLeaveRequests = it.manager?.canApproveLeaveRequests ?: false
                            isManager = it.manager != null
                            currentView?.showSearchInMenu(isManager)
                            currentView?.showAddLeaveMenu(!isManager)
                            currentView?.invalidateMenu()
                            currentView?.setTitle(if (isManager) R.string.leave_request_list_fragment else R.string.leave)
                        }
                        .observeOn(ioScheduler)
                        .switchMap {
                            // This reads the field set just above, so the doOnNext before it must
                            // stay ahead of this switchMap.
                            if (isManager) {
                                // switchMap disposes the previous inner stream when a new user
                                // arrives, so only one of the two list sources feeds updateList at
                                // a time.
                                val transformer = LeaveManagerTransformer()
                                managerLeaveRepository.watchManagerLeaveRequests()
                                        .observeOn(uiScheduler)
                                        .doOnNext { leaves ->
                                            if (leaves.hasError()) {
                                                // On an error, the error state replaces the empty
                                                // state, but the list is still mapped from whatever
                                                // leaves.list holds.
                                                reportError(leaves.error)
                                                currentView?.hideEmptyState()
                                            } else if (leaves.list.isEmpty()) {
                                                currentView?.showImageEmptyState()
                                                currentView?.hideErrorState()
                                            } else {
                                                currentView?.hideErrorState()
                                                currentView?.hideEmptyState()
                                            }
                                        }
                                        .doOnNext { leaves ->
                                            if (leaveCount > 0 && leaves.list.isEmpty()) {
                                                // Counts as a significant event only when a
                                                // previously non-empty list becomes empty.
                                                playstoreRepository.registerSignificantEvent()
                                            }
                                            leaveCount = leaves.list.size
                                        }
                                        .map(ManagerLeaveListMapper(transformer))

                            } else {
                                val transformer = LeaveDashboardTransformer()
                                // The employee list merges balances with requests through
                                // LeaveBalanceRequestZipper, with balances first in the pair.
                                val leaveBalanceObservable = leaveRepository.leaveBalances
                                val leaveRequestObservable = leaveRepository.leaveRequests
                                        .observeOn(uiScheduler)

                                // combineLatest pairs each new emission with the latest value of
                                // the other stream, once both have emitted at least once.
                                Observable.combineLatest(leaveBalanceObservable, leaveRequestObservable, LeaveBalanceRequestZipper())
                                        .observeOn(uiScheduler)
                                        .map { (leaveBalances, leaveRequests) ->
                                            var leaveItems: List<Item> = transformer.transform(leaveRequests.list, leaveBalances)
                                            // On a request error, or when the transformer reports
                                            // the items as empty, the items built above are
                                            // dropped and an empty list is sent. The view then
                                            // clears its rows and shows only the error or empty
                                            // state.
                                            if (leaveRequests.hasError()) {
                                                reportError(leaveRequests.error)
                                                currentView?.hideEmptyState()
                                                leaveItems = emptyList()
                                            } else if (transformer.isEmptyList(leaveItems)) {
                                                currentView?.showSimpleEmptyState()
                                                currentView?.hideErrorState()
                                                leaveItems = emptyList()
                                            } else {
                                                currentView?.hideErrorState()
                                                currentView?.hideEmptyState()
                                            }
                                            leaveItems
                                        }
                                        .observeOn(ioScheduler)
                            }
                        }
                        .observeOn(uiScheduler)
                        .subscribe(
                                { items -> currentView?.updateList(items) },
                                object : Consumer<Throwable> {
                                    // An error here ends the whole subscription, so the list stops
                                    // updating until attachView runs again. The error is logged
                                    // and shown as a snackbar.
                                    override fun accept(throwable: Throwable) {
                                        Log.e(this::class.java.simpleName, "Failed to listen to unavailbilities, should never happen", throwable)
                                        currentView?.showSnackbar(throwable.toFriendlyMessage())
                                    }
                                }
                        ))
    }

    private fun doIfNotTerminated(doThis: () -> Unit) {
        trackDisposable(
                employeeRepository.isTerminated()
                        .observeOn(uiScheduler)
                        .subscribe({ isTerminated ->
                            if (isTerminated) {
                                // A terminated employee only sees the warning; doThis is not
                                // called.
                                currentView?.showWarningDialog(R.string.employee_terminated_leave_add)
                            } else {
                                doThis()
                            }
                        }, {
                            logThrowable(it, "LeaveListPresenterImpl", ::doIfNotTerminated.name, analytics)
                        }))
    }

    private fun refreshLeaveData() {
        // Only the first user emission is used to pick which refresh to run. firstOrError fails
        // with NoSuchElementException if the stream completes empty, and that error ends at
        // LoggingCompletableObserver.
        userRepository.watchCurrentUser()
                .map { it.manager != null }
                .firstOrError()
                .flatMap { isManager ->
                    when (isManager) {
                        // A manager refresh failure is recorded and then passed on to the
                        // observer. toSingleDefault(0) only turns each Completable into a Single
                        // so it fits flatMap; ignoreElement drops the 0 again.
                        true -> managerLeaveRepository.refreshManagerLeaves()
                                .doOnError { analytics.recordException(it) }
                                .toSingleDefault(0)
                        // mergeArray runs both employee fetches at once. refreshDashboard errors
                        // are recorded and swallowed by onErrorComplete, so only a
                        // fetchLeaveRequests failure fails the merge. That failure disposes the
                        // still-running dashboard refresh and switches the view to its error
                        // state.
                        false -> Completable.mergeArray(
                                leaveRepository.refreshDashboard()
                                        .doOnError { analytics.recordException(it) }
                                        .onErrorComplete(),
                                leaveRepository.fetchLeaveRequests()
                                        .doOnError {
                                            reportError(it)
                                            analytics.recordException(it)
                                        })
                                .toSingleDefault(0)
                    }
                }
                .ignoreElement()
                .observeOn(uiScheduler)
                .subscribe(object : LoggingCompletableObserver(analytics) {
                    override fun onSubscribe(d: Disposable) {
                        // The disposable is taken in onSubscribe so this one-shot refresh is
                        // tracked like the long-lived streams.
                        trackDisposable(d)
                    }
                })
    }

    private fun observeLoadingState() {
        trackDisposable(
                userRepository.watchCurrentUser()
                        .map { it.manager != null }
                        .distinctUntilChanged()
                        .switchMap { isManager ->
                            when (isManager) {
                                true -> managerLeaveRepository.watchManagerLeaveSync()
                                false -> leaveRepository.watchLeaveSync()
                            }
                        }
                        .debounce(100, TimeUnit.MILLISECONDS)
                        .observeOn(uiScheduler)
                        .subscribe(
                                { isLoading -> currentView?.showSwipeRefresh(isLoading) },
                                { logThrowable(it, "LeaveListPresenterImpl", "watchNetworkLoader", analytics) })
        )
    }

    private fun promptPlaystoreRating() {
        playstoreRepository.shouldPromptRating()
                .observeOn(uiScheduler)
                .subscribe(object : ErrorReportingObserver<Boolean>("LeaveListPresenterImpl") {
                    override fun onSubscribe(d: Disposable) {
                        trackDisposable(d)
                    }

                    override fun onNext(t: Boolean) {
                        // Each emission opens the rating dialog.
                        currentView?.promptPlaystoreRatingDialog()
                    }
                })
    }

    private fun reportError(e: Throwable?) {
        // Logs the throwable, which may be null, and switches the view to its error state. Callers
        // then adjust the empty state themselves.
        Log.e(LeaveListPresenterImpl::class.java.simpleName, "Failed to fetch new employeeDetails", e)
        currentView?.showErrorState()
    }


    /**
     * Pairs the latest balances and requests so the map step can destructure them in that order.
     */
    private class LeaveBalanceRequestZipper : BiFunction<LeaveBalanceList, LeaveRequestList, Pair<LeaveBalanceList, LeaveRequestList>> {
        override fun apply(t1: LeaveBalanceList, t2: LeaveRequestList): Pair<LeaveBalanceList, LeaveRequestList> {
            return Pair(t1, t2)
        }

    }

    /**
     * Maps each manager list to items with the transformer created once per manager subscription
     * in observeUserMenu.
     */
    private class ManagerLeaveListMapper(private val transformer: LeaveManagerTransformer) : Function<LeaveRequestManagerList, ArrayList<Item>> {
        override fun apply(it: LeaveRequestManagerList): ArrayList<Item> {
            return transformer.transform(it.list)
        }

    }
}
