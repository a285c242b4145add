/*
 * Presenter for a manager's expense search screen: it turns a search filter into a paged list of
 * expense request ids, then into display items for the view. Filter changes go through
 * searchFilterSubject, and each new filter starts a fresh first-page fetch whose ids collect in
 * resultSubject. A second chain watches the repository for the requests behind those ids and
 * rebuilds the items whenever the ids or the stored requests change. Cached employees, locations,
 * categories and date presets feed the pickers and the filter setters. attachView wires every
 * subscription, so the subjects replay their latest values to each newly attached view.
 */
package au.com.lordaro.torrinix.android.createeditexpense

import android.os.Bundle
import app.date.DateUtils
import app.date.addDays
import app.date.addMonths
import app.date.addSeconds
import app.date.toCalendar
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.expense.data.ExpenseRequestRepository
import au.com.lordaro.torrinix.android.expense.items.ExpenseSearchMapper
import au.com.lordaro.torrinix.android.expense.items.ExpenseSearchView
import au.com.lordaro.torrinix.android.expense.model.ExpenseSearchFilter
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseCategoryItem
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseEmployeeKeyValueItem
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseLocationKeyValueItem
import au.com.lordaro.torrinix.android.expense.view.item.ExpensePeriodKeyValueItem
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseStatusKeyValueItem
import au.com.lordaro.torrinix.android.leave.view.item.ErrorTryAgainItem
import au.com.lordaro.torrinix.android.phone.toObservable
import au.com.lordaro.torrinix.android.timesheet.view.activity.ActionOnRequest
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import au.com.lordaro.torrinix.android.util.ErrorReportingCompletableObserver
import au.com.lordaro.torrinix.android.util.ErrorReportingObserver
import au.com.lordaro.torrinix.android.util.hasItems
import au.com.lordaro.torrinix.android.util.logThrowable
import com.torrinix.service.expense.ExpenseCategoryDto
import com.torrinix.service.leave.model.DateSearchFilter
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.manager.getEndOfWeek
import com.torrinix.service.pagination.PageResult
import com.torrinix.service.pagination.PaginatedListIds
import com.torrinix.service.pagination.hasMorePages
import com.torrinix.service.timesheet.LocationDto
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

/**
 * Extends ManagerExpenseListPresenter and relies on its view, addDisposable, addToComposite,
 * disposeSafely and onChanged; emptyStateMinSize seeds the height passed to the item mapper.
 */
class ExpenseSearchPresenter(
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val expenseRepository: ExpenseRequestRepository,
    private val userRepository: AuthRepository,
    private val titleResId: Int,
    private val itemMapper: ExpenseSearchMapper,
    emptyStateMinSize: Int
) :
    ManagerExpenseListPresenter() {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this runs before
     * the properties below exist; refreshLists must keep to constructor parameters and base-class
     * members.
     */
    init {
        refreshLists()
    }

    /**
     * Action reported while the screen was away (edit, approve, decline, delete); attachView
     * consumes it once and clears it.
     */
    private var pendingAction: ActionOnRequest? = null

    /**
     * Combined with the filter in observeSearchResults; only the filter value is used, but this
     * subject must have a value before any filter passes through combineLatest.
     */
    private val loadingSubject = BehaviorSubject.createDefault(true)
    /**
     * Height handed to buildSearchItems; it starts at emptyStateMinSize.
     */
    private val emptyStateSize = BehaviorSubject.createDefault(emptyStateMinSize)
    /**
     * Accumulated ids of every fetched page, plus paging state (last page, error, fetching flag);
     * each emission rebuilds the displayed items.
     */
    private val resultSubject = BehaviorSubject.createDefault(PageResult())
    /**
     * True while the latest fetch failed; observeNetworkErrors shows or hides the disconnected
     * message from it.
     */
    private val networkErrorSubject = BehaviorSubject.createDefault(false)
    /**
     * Subscription of the page fetch in progress, disposed before another fetch starts so two
     * pages never race to update resultSubject.
     */
    private var searchSubscription: Disposable? = null
    /**
     * Filter whose results are on screen; null means no search has run yet, which blocks item
     * building and lets an equal filter run again.
     */
    private var currentFilter: ExpenseSearchFilter? = null
    private var lastError: Throwable? = null
    /**
     * Caches filled by watchLists; the setters resolve ids against them and the pickers display
     * them.
     */
    private val locations = ArrayList<LocationDto>()
    private val employees = ArrayList<ManagedEmployeeDto>()
    private val categories = ArrayList<ExpenseCategoryDto>()

    /**
     * Month presets are computed once, at construction, from the start of today shifted by whole
     * months; they must be declared before dateFilters because createDateFilters adds them to its
     * list.
     */
    private val lastMonthFilter =
        DateSearchFilter(
                "last month",
                DateUtils.firstDayOfMonth(DateUtils.getStartOfToday().toCalendar().apply { addMonths(-1) }.time),
                DateUtils.getLastDayOfMonth(DateUtils.getStartOfToday().toCalendar().apply { addMonths(-1) }.time)
        )
    private val thisMonthFilter =
        DateSearchFilter(
                "this month",
                DateUtils.firstDayOfMonth(DateUtils.getStartOfToday()),
                DateUtils.getLastDayOfMonth(DateUtils.getStartOfToday())
        )
    private val nextMonthFilter =
        DateSearchFilter(
                "next month",
                DateUtils.firstDayOfMonth(DateUtils.getStartOfToday().toCalendar().apply { addMonths(1) }.time),
                DateUtils.getLastDayOfMonth(DateUtils.getStartOfToday().toCalendar().apply { addMonths(1) }.time)
        )
    /**
     * Built with first day 1 until watchCurrentUser rebuilds it from the manager's week setting.
     */
    private var dateFilters = createDateFilters(1)

    /**
     * Current user-selected filter, starting with this month; every setter emits a copy into it.
     */
    private val searchFilterSubject =
        BehaviorSubject.createDefault(ExpenseSearchFilter(date = thisMonthFilter))

    /**
     * Sets up two chains: one maps resultSubject to view items, the other turns filter changes
     * into first-page fetches that write back into resultSubject.
     */
    private fun observeSearchResults() {
        resultSubject
            .subscribeOn(ioScheduler)
            .filter {
                // Page results are ignored until the first search has set currentFilter, since the
                // mapper needs it.
                currentFilter != null
            }
            .observeOn(ioScheduler)
            .switchMap { paginatedList ->
                val expenseRequestIds = paginatedList.list?.takeIf { hasItems(it) }
                // An absent or empty id list skips the repository and builds items from an empty
                // request list, e.g. for the empty or loading state.
                if (expenseRequestIds != null) {
                    expenseRepository
                        .watchExpenseRequests(
                            ids = expenseRequestIds,
                            statuses = currentFilter
                                ?.status
                                ?.takeIf { it != "all" }
                                ?.let { listOf(it) }
                        )
                        .toObservable()
                        .distinctUntilChanged()
                        .map {
                            // A status of "all" becomes a null status list, so there is no status
                            // restriction; any other status, e.g. "X", becomes listOf("X").
                            itemMapper.buildSearchItems(
                                search = currentFilter!!,
                                pageResult = paginatedList,
                                requestList = it,
                                height = emptyStateSize.value!!
                            )
                        }
                } else
                    Observable.defer {
                        itemMapper.buildSearchItems(
                            search = currentFilter!!,
                            pageResult = paginatedList,
                            requestList = emptyList(),
                            height = emptyStateSize.value!!
                        ).toObservable()
                    }
            }
            .observeOn(uiScheduler)
            .subscribe(object : ErrorReportingObserver<List<Item>>("SearchLeavePres", analytics) {

                // A failure in this chain ends it, so the error is reported and the screen closes
                // instead of leaving a list that no longer updates.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    closeScreen()
                }

                override fun onSubscribe(d: Disposable) {
                    d.addToComposite()
                }

                override fun onNext(newItems: List<Item>) {
                    // A null view ends the handler; updateContent returns indexes, and when 0 is
                    // among them the list scrolls back to the top.
                    val oldIndexes = view?.updateContent(newItems) ?: return
                    if (0 in oldIndexes) {
                        view?.scrollToTop()
                    }
                }

            })

        // combineLatest emits the latest filter each time either subject emits;
        // ConstantFilterCombiner discards the Boolean.
        Observable
            .combineLatest(loadingSubject, searchFilterSubject, ConstantFilterCombiner)
            .subscribeOn(ioScheduler)
            .filter {
                // The filter is compared by value, so re-emitting an equal filter starts no new
                // search unless currentFilter was first reset to null.
                currentFilter != it
            }
            .switchMap { newSearch ->
                currentFilter = newSearch
                // Clearing the list before the fetch means results of the old filter are never
                // shown under the new one.
                resultSubject.onNext(PageResult(list = emptyList(), isFetching = true))
                // A page fetch for the old filter still running would append its ids to the new
                // results, so it is disposed here.
                disposeSubscription()
                // Errors are turned into an empty result carrying the error, so the switchMap and
                // the filter stream stay subscribed after a failed search.
                expenseRepository
                    .fetchExpenseRequestIds(newSearch.toExpenseRequestParameters())
                    .onErrorReturn(ErrorToPaginatedIds)
                    .doOnSuccess {
                        // Holds the error carried by the latest first-page result.
                        lastError = it.error
                    }
                    .toObservable()
            }
            .observeOn(uiScheduler)
            .subscribe({ pagination ->
                networkErrorSubject.onNext(pagination.error != null)
                // The first page replaces the list rather than appending, because the search has
                // restarted from scratch.
                val firstPage = pagination.list
                resultSubject.value?.let { result ->
                    resultSubject.onNext(
                        result.copy(
                            list = firstPage,
                            lastPageFetched = pagination.pagination,
                            errorFetchingPage = pagination.error,
                            isFetching = false
                        )
                    )
                }
            }, {
                logThrowable(
                    it,
                    "SearchTimesheetManagerPre",
                    "failed searching",
                    analytics
                )
                // Only failures outside the fetch reach here, since fetch errors were converted
                // above; the screen closes because the chain is finished.
                closeScreen()
            }).addToComposite()

    }

    /**
     * Cancels the page fetch tracked in searchSubscription.
     */
    private fun disposeSubscription() {
        disposeSafely(searchSubscription)
    }

    private fun closeScreen() {
        view?.closeActivity()
    }

    /**
     * Builds the seven date presets in fixed order: all, last/this/next week, then the three month
     * filters; setDateFilter finds them by name, so names must stay unique.
     */
    private fun createDateFilters(firstDayOfTheWeek: Int): List<DateSearchFilter> {
        val firstDayOfCurrentWeek = DateUtils.getFirstDayOfWeek(firstDayOfTheWeek)
        // Week ranges run from a week start up to one second before the next one; if the current
        // week starts on a Monday at 00:00, last week spans the previous Monday 00:00 to Sunday
        // 23:59:59.
        val filterList = ArrayList<DateSearchFilter>(7)
        //Add any date filter
        filterList.add(DateSearchFilter(name = "all"))
        //Add last week
        filterList.add(
            DateSearchFilter(
                name = "last week",
                dateFrom = firstDayOfCurrentWeek.toCalendar().apply { addDays(-7) }.time,
                dateTo = firstDayOfCurrentWeek.toCalendar().apply { addSeconds(-1) }.time
            )
        )
        //Add current week
        filterList.add(
            DateSearchFilter(
                name = "this week",
                dateFrom = firstDayOfCurrentWeek.toCalendar().time,
                dateTo = firstDayOfCurrentWeek.toCalendar().apply {
                    addDays(7)
                    addSeconds(-1)
                }.time
            )
        )
        //Add next week
        filterList.add(
            DateSearchFilter(
                name = "next week",
                dateFrom = firstDayOfCurrentWeek.toCalendar().apply { addDays(7) }.time,
                dateTo = firstDayOfCurrentWeek.toCalendar().apply {
                    addDays(14)
                    addSeconds(-1)
                }.time
            )
        )
        //Add month filters
        filterList.add(lastMonthFilter)
        filterList.add(thisMonthFilter)
        filterList.add(nextMonthFilter)
        return filterList
    }

    /**
     * Fetches one page of ids for currentFilter and merges it into existingPage; it needs a search
     * to have run, as currentFilter is force-unwrapped.
     */
    private fun fetchPage(page: Int, existingPage: PageResult) {
        disposeSubscription()
        // Clearing the error and setting isFetching makes onBottomReached ignore further scroll
        // events until this fetch ends.
        resultSubject.onNext(existingPage.copy(errorFetchingPage = null, isFetching = true))

        // Only the page number differs from the active search, so the extra ids belong to the same
        // result set.
        currentFilter!!.copy(page = page)
            .let {
                expenseRepository.fetchExpenseRequestIds(it.toExpenseRequestParameters())
            }
            .observeOn(uiScheduler)
            .subscribe({ listFetched ->
                resultSubject.value?.let { result ->
                    resultSubject.onNext(
                        result.copy(
                            list = (result.list + listFetched.list).distinct(),
                            lastPageFetched = listFetched.pagination,
                            errorFetchingPage = null,
                            isFetching = false
                        )
                    )
                }
                // New ids are appended without duplicates; existing [1, 2, 3] with fetched [3, 4]
                // gives [1, 2, 3, 4].
                networkErrorSubject.onNext(false)
            }, { throwable ->
                analytics.recordException(throwable)
                logThrowable(throwable, "SearchTimesheetManagerPre", "Failed to updateContent", analytics)
                // On failure the ids already loaded stay; storing the error blocks onBottomReached
                // until an ErrorTryAgainItem click retries.
                resultSubject.value?.let { result ->
                    resultSubject.onNext(
                        result.copy(
                            errorFetchingPage = throwable,
                            isFetching = false
                        )
                    )
                }
                networkErrorSubject.onNext(true)
            }).also {
                searchSubscription = it
                // Kept both as the current fetch, so the next fetch can cancel it, and in the base
                // disposables, so detaching ends it.
                addDisposable(it)
            }
    }

    /**
     * Starts three independent refreshes of the picker data; each reports its own error through
     * its observer, and the results arrive through the watch streams of watchLists.
     */
    private fun refreshLists() {
        expenseRepository
            .refreshExpenseCategories()
            .observeOn(uiScheduler)
            .subscribe(object : ErrorReportingCompletableObserver("SearchTimesheetManagerPre", analytics) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })

        expenseRepository
            .refreshLocations()
            .observeOn(uiScheduler)
            .subscribe(object : ErrorReportingCompletableObserver("SearchTimesheetManagerPre", analytics) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })

        expenseRepository
            .refreshManagedEmployees()
            .observeOn(uiScheduler)
            .subscribe(object : ErrorReportingCompletableObserver("SearchTimesheetManagerPre", analytics) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })
    }

    /**
     * Shows the disconnected message while the flag is true; on false, or when the string lookup
     * yields null, the error state is hidden.
     */
    private fun observeNetworkErrors() =
        networkErrorSubject
            .observeOn(uiScheduler)
            .subscribe({ hasNetworkError ->
                (if (hasNetworkError) view?.getStringResource(R.string.disconnected_message) else null)
                    ?.let {
                        view?.showErrorState(it)
                    } ?: view?.hideErrorState()
            }, {
                logThrowable(
                    it,
                    "SearchTimesheetManagerPre",
                    "trackerErrors",
                    analytics
                )
            }).addToComposite()

    /**
     * Replaces each cache wholesale on every emission, so the pickers and setters always use the
     * repository's latest list.
     */
    private fun watchLists() {
        expenseRepository
            .watchManagedEmployees()
            .observeOn(uiScheduler)
            .subscribe({ list ->
                employees.clear()
                employees.addAll(list)
            }, { throwable ->
                logThrowable(
                    throwable,
                    "SearchTimesheetManagerPre",
                    "watchEmployeeList",
                    analytics
                )
            }).addToComposite()

        expenseRepository
            .watchExpenseCategories()
            .observeOn(uiScheduler)
            .subscribe({ list ->
                categories.clear()
                categories.addAll(list)
            }, { throwable ->
                logThrowable(
                    throwable,
                    "SearchTimesheetManagerPre",
                    "watchExpenseCategoryList",
                    analytics
                )
            }).addToComposite()

        expenseRepository
            .watchLocations()
            .observeOn(uiScheduler)
            .subscribe({ list ->
                locations.clear()
                locations.addAll(list)
            }, { throwable ->
                logThrowable(
                    throwable,
                    "SearchTimesheetManagerPre",
                    "watchLocationList",
                    analytics
                )
            }).addToComposite()
    }

    /**
     * Rebuilds the date presets from the manager's end-of-week setting, or 1 when there is none;
     * the date already selected in the search filter is kept as it is.
     */
    private fun watchCurrentUser() {
        userRepository
            .watchCurrentUser()
            .distinctUntilChanged()
            .observeOn(uiScheduler)
            .subscribe({ userDto ->
                dateFilters = createDateFilters(userDto.manager?.getEndOfWeek() ?: 1)
            }, IgnoreErrorConsumer)
            .addToComposite()
    }

    /**
     * Stored rather than applied now, since the reaction needs an attached view and is handled in
     * attachView.
     */
    override fun applyAction(action: ActionOnRequest) {
        pendingAction = action
    }

    override fun onBackPressed() {
        closeScreen()
    }

    override fun onNavigateUp() {
        closeScreen()
    }

    /**
     * An id not found in the cache sets the field to null; the setters for employees and locations
     * behave the same way.
     */
    override fun setCategoryFilter(id: Long, name: String) {
        searchFilterSubject.onChanged {
            it.copy(expenseCategory = categories.firstOrNull { category ->
                category.id == id
            })
        }
    }

    override fun setEmployeeFilter(id: Long, name: String) {
        searchFilterSubject.onChanged {
            it.copy(employee = employees.firstOrNull { employee ->
                employee.id == id
            })
        }
    }

    override fun setLocationFilter(id: Long, name: String) {
        searchFilterSubject.onChanged {
            it.copy(location = locations.firstOrNull { location ->
                location.id == id
            })
        }
    }

    /**
     * Status is matched by its name; the id is not used.
     */
    override fun setStatusFilter(id: Long, name: String) {
        searchFilterSubject.onChanged {
            it.copy(status = name)
        }
    }

    /**
     * A name that matches no preset changes nothing.
     */
    override fun setDateFilter(id: Long, name: String) {
        val date = dateFilters.firstOrNull { it.name == name } ?: return
        searchFilterSubject.value?.let {
            searchFilterSubject.onNext(it.copy(date = date))
        }
    }

    /**
     * The end date is moved to the last second of its day, so a range ending on the 5th at 00:00
     * becomes the 5th at 23:59:59 and includes that day's expenses.
     */
    override fun filterByDate(filterPeriod: DateSearchFilter) {
        val dateTo = filterPeriod.dateTo?.let {
            it.toCalendar().apply {
                addDays(1)
                addSeconds(-1)
            }.time
        }
        val date = filterPeriod.copy(dateTo = dateTo)
        searchFilterSubject.value?.let {
            searchFilterSubject.onNext(it.copy(date = date))
        }
    }

    /**
     * The pending action is handled before the subscriptions are made, so the reset filter or the
     * page refresh is what the new subscriptions replay.
     */
    override fun attachView(view: ExpenseSearchView) {
        super.attachView(view)
        pendingAction?.run {
            when {
                hasBeenEdited -> {
                    // Resetting currentFilter lets the equal copy pass the inequality check, so
                    // the whole search runs again from page one.
                    currentFilter = null
                    searchFilterSubject.value!!.copy().let {
                        searchFilterSubject.onNext(it)
                    }
                }
                // Re-fetches the last loaded page, or page 0, and merges it into the current ids.
                hasBeenApproved || hasBeenDeclined || hasBeenDeleted -> {
                    resultSubject.value!!.let { result ->
                        fetchPage(result.lastPageFetched?.currentPage ?: 0, result)
                    }
                }
            }
            pendingAction = null
        }
        // All chains are created on each attach; the BehaviorSubjects replay their latest values
        // at once.
        watchCurrentUser()
        view.setTitle(titleResId)
        observeSearchResults()
        watchLists()
        observeNetworkErrors()
    }

    /**
     * Loads the next page when the list hits the bottom, unless a fetch is running, the last one
     * failed, or no more pages exist.
     */
    override fun onBottomReached(position: Int) {
        val loadingPage = resultSubject.value ?: return
        if (loadingPage.isFetching || loadingPage.errorFetchingPage != null || !loadingPage.hasMorePages()) {
            return
        }

        // With lastPageFetched at page 2 this requests page 3; with no page recorded it requests
        // page 1.
        val nextPage = (loadingPage.lastPageFetched?.currentPage ?: 0) + 1

        fetchPage(nextPage, loadingPage)
    }

    /**
     * Negative positions and a missing view are ignored; otherwise the item type picks which
     * picker or action to open.
     */
    override fun onClick(item: Item, position: Int) {
        if (position < 0) {
            return
        }

        if (view == null) return

        val searchFilter = searchFilterSubject.value ?: return

        when (item) {
            is ExpenseStatusKeyValueItem -> view?.showStringOptions(
                searchFilter.status,
                searchFilter.availableStatus
            )
            is ExpensePeriodKeyValueItem -> {
                // Passes the current date filter when it is already the custom one, so the dialog
                // shows its dates; otherwise a blank custom filter with null dates.
                val selected = DateSearchFilter("custom date", null, null, true).let { filter ->
                    searchFilter.date.takeIf { filter.name == it.name } ?: filter
                }
                view?.let { currentView ->
                    val filters = dateFilters.map { it.name }
                    currentView.showFilterSummary(searchFilter.date.name, filters, selected)
                }
            }
            is ExpenseEmployeeKeyValueItem -> {
                view?.showEmployeePicker(searchFilter.employee, employees)
            }
            is ExpenseLocationKeyValueItem -> {
                view?.showLocationPicker(searchFilter.location, locations)
            }
            is ExpenseCategoryItem -> {
                view?.showCategoryPicker(searchFilter.expenseCategory, categories)
            }
            is ErrorTryAgainItem -> {
                // Retries the page after the last one loaded, the same page that onBottomReached
                // would request.
                resultSubject.value!!.let { result ->
                    fetchPage((result.lastPageFetched?.currentPage ?: 0) + 1, result)
                }
            }
        }
    }

    override fun onClickExpenseRequest(position: Int, id: Long) {
        view?.openExpenseRequest(id)
    }

    /**
     * Restores the filter saved under "searchFilter"; a missing or wrong-typed value leaves the
     * current filter in place.
     */
    override fun onRestoreInstanceState(state: Bundle?) {
        super.onRestoreInstanceState(state)
        (state?.getSerializable("searchFilter") as? ExpenseSearchFilter)?.let {
            searchFilterSubject.onNext(it)
        }
    }

    /**
     * The key must match the one read in onRestoreInstanceState.
     */
    override fun onSaveInstanceState(state: Bundle?) {
        super.onSaveInstanceState(state)
        if (searchFilterSubject.hasValue() && null != state) {
            state.putSerializable("searchFilter", searchFilterSubject.value)
        }
    }

    /**
     * Used for the current-user stream, where errors are swallowed and the date presets keep their
     * last value.
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // Ignore errors
        }
    }

    /**
     * Converts a failed id fetch into an empty page carrying the error, so the caller can report
     * it without ending the stream.
     */
    private object ErrorToPaginatedIds : Function<Throwable, PaginatedListIds> {
        override fun apply(t: Throwable): PaginatedListIds {
            return PaginatedListIds(list = emptyList(), error = t)
        }
    }

    /**
     * Returns the filter unchanged; the Boolean from loadingSubject only takes part in the
     * combineLatest timing.
     */
    private object ConstantFilterCombiner :
        BiFunction<Boolean, ExpenseSearchFilter, ExpenseSearchFilter> {
        override fun apply(
            t1: Boolean,
            t2: ExpenseSearchFilter
        ): ExpenseSearchFilter {
            return t2
        }
    }


}
