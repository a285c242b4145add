/*
 * Drives a manager's paged list of pending expense requests. Each page fetch returns request ids,
 * which are gathered in a PageResult held by resultSubject; subscribeToResults switches every new
 * PageResult to a live watch of those ids and builds list items for the view. refresh starts again
 * from page one, while reaching the bottom or tapping the try-again item appends the next page.
 * loadingSubject carries whether the last fetch failed, and observeNetworkError turns that into an
 * error state. An action taken on a request is kept and applied on the next attachView.
 */
package au.com.lordaro.torrinix.android.createeditexpense

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.expense.items.ExpenseListView
import au.com.lordaro.torrinix.android.expense.items.ExpenseRequestListBuilder
import au.com.lordaro.torrinix.android.expense.data.ExpenseRequestRepository
import au.com.lordaro.torrinix.android.leave.view.item.ErrorTryAgainItem
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository
import au.com.lordaro.torrinix.android.timesheet.view.activity.ActionOnRequest
import au.com.lordaro.torrinix.android.util.ErrorReportingObserver
import au.com.lordaro.torrinix.android.util.logThrowable
import com.torrinix.service.expense.ExpenseRequestParameters
import com.torrinix.service.pagination.PageResult
import com.torrinix.service.pagination.hasMorePages
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class ManagerExpenseListPresenterImpl(
    private val expenseUsecase: ExpenseRequestRepository,
    uiScheduler: Scheduler,
    ioScheduler: Scheduler,
    private val itemBuilder: ExpenseRequestListBuilder,
    analytics: AnalyticsTracker,
    playstoreRepository: PlaystoreRepository
) : LoadingExpenseListPresenter(uiScheduler, ioScheduler, analytics, playstoreRepository) {

    /**
     * Current page state: the gathered ids, the last pagination, whether a fetch is running and
     * the last error; it starts with a default, so the value!! reads below have a value from the
     * start.
     */
    private val resultSubject = BehaviorSubject.createDefault(PageResult())
    /**
     * Size of the last list of watched reports; handleActionRequest reads it to tell when the only
     * listed request was handled.
     */
    private var expenseCount = 0
    /**
     * Set from each emitted item list; while false, observeItemCount starts a new first-page
     * fetch.
     */
    private var hasItems = false

    /**
     * Action reported while the view was away; it is used and cleared on the next attachView.
     */
    private var pendingAction: ActionOnRequest? = null
    /**
     * The running next-page fetch, disposed before another page or a refresh starts, so at most
     * one page load is in flight.
     */
    private var pageSubscription: Disposable? = null
    private var contentSubscription: Disposable? = null

    override fun attachView(view: ExpenseListView) {
        super.attachView(view)
        view.showTitle(R.string.expenses_manager)
        observeNetworkError()
        view.showSearchInMenu(true)
        // Apply the action that was taken on a request while this view was away
        pendingAction?.let { actionOnRequest ->
            when {
                // An edited request triggers a full refresh from page one. An approved, declined
                // or deleted one instead reloads the last page fetched into the current result, or
                // page 1 if nothing was fetched yet.
                actionOnRequest.hasBeenEdited -> refresh()
                actionOnRequest.hasBeenApproved || actionOnRequest.hasBeenDeclined || actionOnRequest.hasBeenDeleted -> {
                    val result = resultSubject.value!!
                    loadPage(result, result.lastPageFetched?.currentPage ?: 1)
                }
            }
            // Cleared so the action is applied only once, even if the view attaches again.
            pendingAction = null
        }
    }

    override fun observeItemCount() {
        if (!hasItems) {
            refresh()
        }
        subscribeToResults()
    }

    private fun subscribeToResults() {
        // switchMap drops the watch of the previous ids whenever a new PageResult arrives, so only
        // the newest id list is watched. An empty id list skips the repository and builds items
        // from an empty report list plus the result.
        resultSubject.subscribeOn(ioScheduler)
            .switchMap { result ->
                result.list.takeIf { it.isNotEmpty() }
                    ?.let {
                        expenseUsecase.watchExpenseRequestsByIds(it).toObservable()
                            .doOnNext { expenses ->
                                expenseCount = expenses.size
                            }
                            .map { reports ->
                                itemBuilder.buildExpenseRequestItems(reports, result)
                            }
                    }
                    ?: Observable.defer {
                        Observable.just(itemBuilder.buildExpenseRequestItems(emptyList(), result))
                            .doOnNext { expenseCount = 0 }
                    }
            }
            .observeOn(uiScheduler)
            .subscribe(object : ErrorReportingObserver<List<Item>>(
                "ManagerExpenseListPresenterImpl",
                analytics
            ) {
                override fun onSubscribe(d: Disposable) {
                    trackDisposable(d)
                }

                override fun onNext(newItems: List<Item>) {
                    view?.run {
                        updateList(newItems)
                        hasItems = newItems.isNotEmpty()
                        // The empty-state image shows only when there are no items, no fetch is
                        // running and loadingSubject reports no failure. For example, an empty
                        // list during a page fetch keeps the empty state hidden.
                        if (newItems.isEmpty() && !resultSubject.value!!.isFetching && !loadingSubject.value!!) {
                            showImageEmptyState()
                        } else {
                            hideEmptyState()
                        }
                    }
                }

                // An error in the watch or in item building ends the stream, so the activity is
                // closed after the error is reported.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.closeActivity()
                }
            })
    }

    override fun refresh() {
        // Kept so the next refresh can dispose this fetch before starting another.
        contentSubscription = fetchFirstPage().also(::addDisposable)
    }

    private fun fetchFirstPage(): Disposable {
        // Cancels any running first-page and next-page fetches, so a late response can't overwrite
        // the new result.
        disposeSafely(contentSubscription)
        disposeSafely(pageSubscription)
        view?.hideEmptyState()

        // Marks the result as fetching and clears the old error while keeping its ids;
        // onBottomReached starts no page load until this finishes.
        resultSubject.onNext(
            resultSubject.value!!.copy(
                isFetching = true,
                errorFetchingPage = null
            )
        )

        val parameters = ExpenseRequestParameters(
            status = "pending"
        )

        // A separate check for pending requests whose answer goes to swipeRefreshSubject; its
        // failures are only logged.
        expenseUsecase.hasPendingRequests(parameters)
            .observeOn(uiScheduler)
            .subscribe(
                { swipeRefreshSubject.onNext(it) },
                { logThrowable(it, "ManagerExpenseListPresenterImpl", "hasPendingRequests", analytics) }
            ).also(::addDisposable)

        return expenseUsecase.fetchExpenseRequestIds(parameters)
            .observeOn(uiScheduler)
            .toObservable()
            .subscribe(
                {
                    // A first page replaces the id list instead of appending to it, and
                    // loadingSubject is reset to no failure.
                    resultSubject.value?.run {
                        resultSubject.onNext(
                            copy(
                                list = it.list,
                                lastPageFetched = it.pagination,
                                isFetching = false,
                                errorFetchingPage = null
                            )
                        )
                    }

                    loadingSubject.onNext(false)
                },
                { error ->
                    analytics.recordException(error)
                    logThrowable(error, "ManagerExpenseListPresenterImpl", "Failed to updateContent", analytics)
                    error.message?.let { view?.showSnackbar(it) }
                    // On failure the ids and pagination are cleared and loadingSubject gets true,
                    // which observeNetworkError shows as the disconnected state.
                    resultSubject.value?.run {
                        resultSubject.onNext(copy(isFetching = false, errorFetchingPage = error, list = emptyList(), lastPageFetched = null))
                    }

                    loadingSubject.onNext(true)
                }
            )
    }

    /**
     * Fetches one page of pending request ids and appends it to the given result. Pages start at
     * 1, and a lower number throws IllegalStateException through error().
     */
    private fun loadPage(result: PageResult, page: Int) {
        if (page >= 1) {
            disposeSafely(pageSubscription)
            // Publishes the passed result, not the subject's current value, as fetching.
            resultSubject.onNext(
                result.copy(
                    isFetching = true,
                    errorFetchingPage = null
                )
            )

            pageSubscription = expenseUsecase.fetchExpenseRequestIds(ExpenseRequestParameters("pending", currentPage = page))
                .observeOn(uiScheduler)
                .subscribe(
                    { expenses ->
                        resultSubject.value?.run {
                            resultSubject.onNext(
                                copy(
                                    list = (list + expenses.list).toList(),
                                    lastPageFetched = expenses.pagination,
                                    isFetching = false,
                                    errorFetchingPage = null
                                )
                            )
                        }
                        loadingSubject.onNext(false)
                    },
                    { error ->
                        analytics.recordException(error)
                        logThrowable(error, "ManagerExpenseListPresenterImpl", "Failed to updateContent", analytics)
                        resultSubject.value?.run {
                            // Unlike a failed first page, a failed page keeps the ids already
                            // loaded and stores the error, which blocks onBottomReached until a
                            // retry.
                            resultSubject.onNext(copy(isFetching = false, errorFetchingPage = error))
                        }
                        loadingSubject.onNext(true)
                    }
                )
                .also(::addDisposable)
        } else {
            error("First page is 1 and $page does not exist")
        }
    }

    override fun onItemScrolled(baseItem: Item, position: Int) {
    }

    private fun observeNetworkError() {
        loadingSubject
            .observeOn(uiScheduler)
            .subscribe(
                { hasNetworkError ->
                    val message = if (hasNetworkError) view?.getStringResource(R.string.disconnected_message) else null
                    if (message != null) {
                        view?.showErrorState(message)
                    } else {
                        view?.hideErrorState()
                    }
                },
                {
                    logThrowable(it, "ManagerExpenseListPresenterImpl", "trackerErrors", analytics)
                }
            ).also { addDisposable(it) }
    }

    /**
     * Only stores the action, which attachView applies later. If the handled request was the only
     * one listed, playstoreRepository records that the list was cleared.
     */
    override fun handleActionRequest(actionOnRequest: ActionOnRequest) {
        pendingAction = actionOnRequest
        if ((actionOnRequest.hasBeenApproved || actionOnRequest.hasBeenDeclined || actionOnRequest.hasBeenDeleted)) {
            // The only listed request has just been handled
            if (expenseCount == 1) {
                playstoreRepository.registerExpenseListCleared()
            }
        }
    }

    override fun checkPlaystoreRating() {
        // The dialog is shown from onNext, and the subscription is tracked so it is disposed with
        // the presenter's others.
        playstoreRepository.shouldPromptRating()
            .observeOn(uiScheduler)
            .subscribe(object : ErrorReportingObserver<Boolean>("ManagerExpenseListPresenterImpl") {
                override fun onNext(shouldPrompt: Boolean) {
                    view?.promptPlaystoreRatingDialog()
                }

                override fun onSubscribe(d: Disposable) {
                    trackDisposable(d)
                }
            })
    }

    override fun onBottomReached(position: Int) {
        resultSubject.value?.run {
            // The next page loads only when no fetch is running, the last one didn't fail and
            // hasMorePages() is true. Example: lastPageFetched on page 2 gives nextPage 3; with no
            // pagination yet it gives 2.
            when {
                isFetching -> return
                errorFetchingPage != null -> return
                hasMorePages() -> {
                    val nextPage = (this.lastPageFetched?.currentPage ?: 1) + 1
                    loadPage(this, nextPage)
                }
            }
        }
    }

    override fun onClick(baseItem: Item, position: Int) {
        if (!hasView() || position < 0) return
        // The try-again item retries the page after the last one fetched, and loadPage clears the
        // stored error so loading at the bottom can resume.
        if (baseItem is ErrorTryAgainItem) {
            val result = resultSubject.value!!
            val page = (result.lastPageFetched?.currentPage ?: 1) + 1
            loadPage(result, page)
        }
        // The base class still gets every click that passed the checks above, including the
        // try-again one.
        super.onClick(baseItem, position)
    }

    override fun onClickExpenseRequest(position: Int, expenseId: Long) {
        // Only the id is used to open the request; position is ignored.
        view?.openExpenseRequest(expenseId)
    }
}
