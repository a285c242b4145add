/*
 * attachView builds the one pipeline. It reads the current manager once, seeds the local filter,
 * and then, for each distinct filter, shows the date and emits the filter rows followed by the
 * roster rows. Every user change goes through update, which pushes a new filter and copies the day
 * and cost choice into sharedFilter. Picker lists are fetched on click and kept in fields, so the
 * set* callbacks can map an id back to its object. destroy drops the subscriptions and the view;
 * attachView may then be called again.
 */
package au.com.lordaro.torrinix.android.rostersearch.presenter

import android.os.Bundle
import app.date.DateUtils
import app.date.clearTime
import app.datetime.DatePattern
import app.datetime.prettyPrint
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.manager.list.ManagerListSource
import au.com.lordaro.torrinix.android.managerroster.listener.RosterItemListener
import au.com.lordaro.torrinix.android.managerroster.presenter.toRosterItems
import au.com.lordaro.torrinix.android.roster.filter.RosterManagerDataSource
import au.com.lordaro.torrinix.android.roster.filter.RosterRequestParameters
import au.com.lordaro.torrinix.android.roster.filter.RosterSearchFilter
import au.com.lordaro.torrinix.android.roster.view.item.RosterCostToggleItem
import au.com.lordaro.torrinix.android.roster.view.item.RosterRoleItem
import au.com.lordaro.torrinix.android.roster.view.item.RosterSubLocationToggleItem
import au.com.lordaro.torrinix.android.rostersearch.view.RosterView
import au.com.lordaro.torrinix.android.shift.model.SharedRosterSearchFilter
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import java.util.Calendar

/**
 * The manager's roster search: the roster of one day narrowed by location (with or without its
 * sub-locations), employee and role, with or without costs. The filter rows come first, the
 * matching rows below them. The day and the cost choice are shared with the roster list.
 */
class RosterPresenter2(
    private val rosterSource: RosterManagerDataSource,
    private val sharedFilter: BehaviorSubject<SharedRosterSearchFilter>,
    private val managerListSource: ManagerListSource,
    private val uiScheduler: Scheduler
) : RosterItemListener {

    /**
     * Null before attach and after destroy; every callback checks it.
     */
    private var view: RosterView? = null
    private val disposables = CompositeDisposable()
    /**
     * The main pipeline, kept apart from disposables so that a second attach can replace it.
     */
    private var loading: Disposable? = null
    /**
     * Empty until attach seeds it or saved state restores it; update and onClick do nothing while
     * it is empty.
     */
    private val filter: BehaviorSubject<RosterSearchFilter> = BehaviorSubject.create()

    fun attachView(view: RosterView) {
        this.view = view
        view.setTitle(R.string.roster_search_title)
        // Without this, a second attach would leave two pipelines updating the list.
        loading?.dispose()
        // take(1) means a later manager change does not rebuild the search. distinctUntilChanged
        // skips a filter equal to the last one. The inner switchMap drops the previous roster
        // query when the filter changes, and startWith shows the filter rows before the roster
        // arrives.
        loading = managerListSource.observeCurrentManager().take(1).observeOn(uiScheduler)
            .doOnNext { manager ->
                if (!filter.hasValue()) {
                    // The filter is seeded only when empty, so a restored or earlier filter
                    // survives a new attach; canViewShiftCost comes from the manager.
                    val shared = sharedFilter.value ?: SharedRosterSearchFilter()
                    filter.onNext(RosterSearchFilter(date = shared.dateFilter, viewShiftCost = shared.viewShiftCost,
                        canViewShiftCost = manager.canViewShiftCosts))
                }
            }
            .switchMap { filter.distinctUntilChanged() }
            .doOnNext { showDates(it) }
            .switchMap { search -> watchRoster(search).startWith(filterRows(search)) }
            .subscribe({ view.updateList(it) }, { showError(it) })
    }

    /**
     * clear, unlike dispose, leaves disposables usable for the next attach; the filter keeps its
     * value.
     */
    fun destroy() {
        loading?.dispose()
        disposables.clear()
        view = null
    }

    /**
     * Called before attachView, this stops attach from seeding the filter. It bypasses update, so
     * sharedFilter is not changed.
     */
    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        (savedInstanceState?.getSerializable(KEY_FILTER) as? RosterSearchFilter)?.let { filter.onNext(it) }
    }

    fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved while the filter has no value.
        filter.value?.let { outState.putSerializable(KEY_FILTER, it) }
    }

    /**
     * Moves the day seven days either way through update.
     */
    fun nextWeek() = moveBy(7)

    fun previousWeek() = moveBy(-7)

    private fun moveBy(days: Int) = update { it.copy(date = DateUtils.addDays(days, it.date)) }

    fun onDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        view?.closeCalendarView()
        // clear zeroes every field first. month is Calendar's zero-based month, as date pickers
        // give it.
        val day = Calendar.getInstance().apply { clear(); set(year, month, dayOfMonth) }.time.clearTime()
        update { it.copy(date = day) }
    }

    /** An id of -1 is the picker's "all" entry: no filter. */
    fun setLocation(id: Long, name: String) = update { search ->
        search.copy(location = if (id == ALL) null else locations.firstOrNull { it.id == id })
    }

    /**
     * An id missing from the cached list gives null, the same as "all".
     */
    fun setEmployee(id: Long, name: String) = update { search ->
        search.copy(employee = if (id == ALL) null else employees.firstOrNull { it.id == id })
    }

    fun setRole(id: Long, name: String) = update { search ->
        search.copy(role = if (id == ALL) null else roles.firstOrNull { it.id == id })
    }

    /**
     * Back and up only close; update has already copied the day and cost choice to the roster
     * list.
     */
    fun handleBack() = close()

    fun navigateUp() = close()

    private fun close() {
        view?.closeActivity()
    }

    override fun onClick(item: Item, position: Int) {
        // Clicks are ignored until a filter exists, because the pickers need the current choice.
        val search = filter.value ?: return
        when {
            // Each click loads its list once, caches it for the matching set* call, and opens the
            // picker on the current choice. Items of other types do nothing.
            item is RosterRoleItem -> disposables.add(rosterSource.getBusinessRoles().take(1).observeOn(uiScheduler)
                .subscribe({ roles = it; view?.showRolePicker(search.role, it) }, { showError(it) }))
            item is KeyValueItem && item.mTag == TAG_LOCATION -> disposables.add(rosterSource.getBusinessLocations().take(1).observeOn(uiScheduler)
                .subscribe({ locations = it; view?.showLocationPicker(search.location, it) }, { showError(it) }))
            item is KeyValueItem && item.mTag == TAG_EMPLOYEE -> disposables.add(rosterSource.getBusinessEmployees().take(1).observeOn(uiScheduler)
                .subscribe({ employees = it; view?.showEmployeePicker(search.employee, ArrayList(it)) }, { showError(it) }))
        }
    }

    /**
     * Goes through update, so the cost choice also reaches the roster list.
     */
    override fun onToggled(item: Item, checked: Boolean, position: Int) {
        when (item) {
            is RosterCostToggleItem -> update { it.copy(viewShiftCost = checked) }
            is RosterSubLocationToggleItem -> update { it.copy(viewSubLocation = checked) }
        }
    }

    /**
     * Row clicks pass their ids straight on to the view.
     */
    override fun onShiftClicked(position: Int, shiftRequestId: Long) {
        view?.openShift(shiftRequestId)
    }

    override fun onClickLeaveRequest(position: Int, leaveId: Long) {
        view?.openLeaveRequest(leaveId)
    }

    override fun onClickUnavailabilityRequest(position: Int, id: Long) {
        view?.openUnavailability(id)
    }

    /**
     * Empty until the matching picker's list has loaded.
     */
    private var locations = emptyList<com.torrinix.service.timesheet.LocationDto>()
    private var employees = emptyList<com.torrinix.service.leave.model.ManagedEmployeeDto>()
    private var roles = emptyList<au.com.lordaro.torrinix.android.shift.model.Role>()

    /** Applies [change] to the search; the day and the cost choice go to the roster list too. */
    private fun update(change: (RosterSearchFilter) -> RosterSearchFilter) {
        // Does nothing before the filter has a value. sharedFilter is only pushed when the day or
        // cost differ, so a role change does not emit there.
        val search = change(filter.value ?: return)
        filter.onNext(search)
        val shared = SharedRosterSearchFilter(search.date, search.viewShiftCost)
        if (sharedFilter.value != shared) sharedFilter.onNext(shared)
    }

    private fun showDates(search: RosterSearchFilter) {
        val view = view ?: return
        // Scrolls to the top only when updateDates returns true.
        if (view.updateDates(search.date.prettyPrint(DatePattern.DEFAULT_DATE_WITH_DAY_OF_WEEK), search.date)) view.scrollToTop()
    }

    private fun filterRows(search: RosterSearchFilter): List<Item> {
        // With no view, the "all" label is the empty string.
        val all = view?.getStringResource(R.string.search_all).orEmpty()
        val rows = mutableListOf<Item>(
            KeyValueItem(TAG_LOCATION, "Location", search.location?.name ?: all, showImage = true),
            RosterSubLocationToggleItem(search.viewSubLocation),
            KeyValueItem(TAG_EMPLOYEE, "Employee", search.employee?.name ?: all, showImage = true),
            RosterRoleItem(search.role, all)
        )
        // The cost toggle row exists only for managers allowed to see costs.
        if (search.canViewShiftCost) rows += RosterCostToggleItem(search.viewShiftCost)
        return rows
    }

    private fun watchRoster(search: RosterSearchFilter): Observable<List<Item>> {
        // Costs are requested only when they are both allowed and switched on.
        val showCost = search.canViewShiftCost && search.viewShiftCost
        val parameters = RosterRequestParameters(search.date, search.location, search.employee, showCost,
            search.viewSubLocation, search.role)
        val rows = filterRows(search)
        val getString: (Int) -> String = { view?.getStringResource(it).orEmpty() }
        // Each roster emission is shown below the same filter rows. An error is shown and the
        // stream ends empty, so the outer pipeline lives on and the next filter change queries
        // again.
        return rosterSource.getRosterIds(parameters)
            .flatMapPublisher { rosterSource.getRoster(it) }
            .toObservable()
            .map { rows + it.toRosterItems(showCost, getString) }
            .observeOn(uiScheduler)
            .doOnNext { view?.hideErrorState() }
            .doOnError { showError(it) }
            .onErrorResumeNext(Observable.empty())
    }

    private fun showError(error: Throwable) {
        val view = view ?: return
        // Falls back to the generic error string when the error has no message.
        view.showErrorState(error.message ?: view.getStringResource(R.string.error))
    }

    companion object {
        /**
         * Bundle key for the saved search filter.
         */
        private const val KEY_FILTER = "rosterSearchFilter"
        /**
         * Id the pickers use for "all"; it maps to a null filter.
         */
        private const val ALL = -1L
        private const val TAG_LOCATION = "rosterLocation"
        private const val TAG_EMPLOYEE = "rosterEmployee"
    }
}
