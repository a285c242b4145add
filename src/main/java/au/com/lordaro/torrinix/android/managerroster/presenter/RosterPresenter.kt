/*
 * Drives the manager's one-day roster list. attachView seeds the shared filter if it is empty and
 * starts load, which pairs the current manager, taken once, with every distinct filter. For each
 * pair, load switches to a fresh roster fetch whose rows go to showItems. Navigation, date picking
 * and the cost toggle only push a new filter into the subject, and the running load subscription
 * picks it up. The last rows shown are kept in items so toggle positions can be resolved. destroy
 * drops the subscriptions and the view.
 */
package au.com.lordaro.torrinix.android.managerroster.presenter

import android.os.Bundle
import app.date.DateUtils
import app.date.clearTime
import app.datetime.DatePattern
import app.datetime.prettyPrint
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.BottomReachedListener
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.roster.filter.RosterManagerDataSource
import au.com.lordaro.torrinix.android.roster.filter.RosterRequestParameters
import au.com.lordaro.torrinix.android.roster.view.item.ShiftKeyToggleItem
import au.com.lordaro.torrinix.android.manager.list.ManagerListSource
import au.com.lordaro.torrinix.android.shift.model.SharedRosterSearchFilter
import au.com.lordaro.torrinix.android.timesheet.contract.RosterView
import au.com.lordaro.torrinix.android.view.bottomsheet.BottomSheetItem
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import java.util.Calendar
import java.util.Date

/**
 * The manager's roster of one day. The day and the cost choice live in the shared roster filter,
 * so the search screen and this list move together; each change fetches that day's roster
 * (rostershift/manage), stores it and shows the stored rows.
 */
class RosterPresenter(
    private val rosterSource: RosterManagerDataSource,
    private val searchFilter: BehaviorSubject<SharedRosterSearchFilter>,
    private val managerListSource: ManagerListSource,
    private val uiScheduler: Scheduler
) : BottomReachedListener {

    private var view: RosterView? = null
    private val disposables = CompositeDisposable()
    /**
     * The load subscription is kept apart from disposables so each load can cancel the previous
     * one without touching other work.
     */
    private var loading: Disposable? = null
    private var items: List<Item> = emptyList()

    fun attachView(view: RosterView) {
        this.view = view
        view.showSearchInMenu(true)
        // Seeding must happen before load, because combineLatest emits nothing until the subject
        // holds a value.
        if (!searchFilter.hasValue()) searchFilter.onNext(SharedRosterSearchFilter())
        load()
    }

    fun destroy() {
        loading?.dispose()
        disposables.clear()
        view = null
    }

    /**
     * Only a saved filter of the right type is pushed. A null bundle or a missing key leaves the
     * subject as it is.
     */
    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        (savedInstanceState?.getSerializable(KEY_FILTER) as? SharedRosterSearchFilter)?.let { searchFilter.onNext(it) }
    }

    fun onSaveInstanceState(outState: Bundle) {
        searchFilter.value?.let { outState.putSerializable(KEY_FILTER, it) }
    }

    fun refresh() = load()

    fun nextPeriod() = moveBy(1)

    fun previousPeriod() = moveBy(-1)

    /**
     * Example: with dateFilter on a Tuesday, nextPeriod pushes Wednesday and previousPeriod pushes
     * Monday. The filter's other fields are copied unchanged.
     */
    private fun moveBy(days: Int) {
        val filter = currentFilter()
        searchFilter.onNext(filter.copy(dateFilter = DateUtils.addDays(days, filter.dateFilter)))
    }

    fun onDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        view?.closeCalendarView()
        // clear() drops the current time fields so only the given day remains; month is
        // zero-based, as Calendar.set expects.
        val day = Calendar.getInstance().apply { clear(); set(year, month, dayOfMonth) }.time.clearTime()
        searchFilter.onNext(currentFilter().copy(dateFilter = day))
    }

    fun onSearchClicked() {
        view?.launchRosterManagerSearch()
    }

    fun onAddClicked() {
        view?.showOptionsAdd(listOf(BottomSheetItem(ADD_UNAVAILABILITY, R.string.roster_add_unavailability)))
    }

    fun onAddOptionSelected(id: Long) {
        if (id != ADD_UNAVAILABILITY) return
        // The day is read before the fetch, so a date change while employees load doesn't alter
        // the date the unavailability is created for.
        val date = currentFilter().dateFilter
        disposables.add(rosterSource.getAllEmployees().observeOn(uiScheduler)
            .subscribe({ view?.createUnavailability(it, date) }, { showError(it) }))
    }

    fun onShiftClicked(id: Long) {
        view?.openShift(id)
    }

    fun onLeaveRequestClicked(leaveId: Long) {
        view?.openLeaveRequest(leaveId)
    }

    fun onUnavailabilityClicked(unavailabilityId: Long) {
        view?.openUnavailability(unavailabilityId)
    }

    /** The list's one toggle shows or hides the shift costs. */
    fun onItemToggled(position: Int, toggled: Boolean) {
        // The position is looked up in the last list shown. Any other row type, or a position past
        // the end, is ignored.
        if (items.getOrNull(position) is ShiftKeyToggleItem) {
            searchFilter.onNext(currentFilter().copy(viewShiftCost = toggled))
        }
    }

    fun onClick(item: Item, position: Int) {
        // Shift, leave and unavailability rows report their own taps.
    }

    override fun onBottomReached(position: Int) {
        // One page holds the whole day.
    }

    private fun currentFilter() = searchFilter.value ?: SharedRosterSearchFilter()

    private fun load() {
        loading?.dispose()
        // take(1) keeps the manager as first emitted. distinctUntilChanged skips an equal filter,
        // so pushing the same value again doesn't refetch. switchMap drops a fetch that is still
        // running when the filter changes.
        loading = Observables.combineLatest(managerListSource.observeCurrentManager().take(1), searchFilter.distinctUntilChanged())
            .observeOn(uiScheduler)
            .doOnNext { (manager, filter) -> showDate(filter.dateFilter, manager.canManageRosterShifts) }
            .switchMap { (manager, filter) -> watchRoster(filter, manager.canViewShiftCosts) }
            .subscribe({ showItems(it) }, { showError(it) })
    }

    private fun showDate(date: Date, canManage: Boolean) {
        val view = view ?: return
        view.showAddInMenu(canManage)
        if (view.updateDate(date.prettyPrint(DatePattern.DEFAULT_DATE_WITH_DAY_OF_WEEK), date)) view.scrollBackToTop()
    }

    private fun watchRoster(filter: SharedRosterSearchFilter, canViewShiftCost: Boolean): Observable<List<Item>> {
        // Costs need both the manager's permission and the filter's choice. The toggle row appears
        // whenever the manager may see costs and carries the filter's choice. Errors are shown and
        // then replaced by an empty stream, so a failed fetch ends only this inner stream and the
        // outer subscription keeps listening for filters.
        val showCost = canViewShiftCost && filter.viewShiftCost
        return rosterSource.getRosterIds(RosterRequestParameters(filter.dateFilter, includeCosts = showCost))
            .flatMapPublisher { rosterSource.getRoster(it) }
            .toObservable()
            .map { roster ->
                val toggle = if (canViewShiftCost) listOf<Item>(ShiftKeyToggleItem(filter.viewShiftCost)) else emptyList()
                toggle + roster.toRosterItems(showCost) { view?.getStringResource(it).orEmpty() }
            }
            .observeOn(uiScheduler)
            .doOnError { showError(it) }
            .onErrorResumeNext(Observable.empty())
    }

    private fun showItems(list: List<Item>) {
        val view = view ?: return
        items = list
        view.showSwipeRefresh(false)
        view.hideErrorState()
        // A list holding only the toggle row counts as empty, so the empty-state image shows.
        if (list.none { it !is ShiftKeyToggleItem }) view.showImageEmptyState() else view.hideEmptyState()
        view.updateList(list)
    }

    private fun showError(error: Throwable) {
        val view = view ?: return
        view.showSwipeRefresh(false)
        view.showSnackbar(error.message ?: view.getStringResource(R.string.error))
    }

    companion object {
        private const val KEY_FILTER = "rosterFilter"
        private const val ADD_UNAVAILABILITY = 1L
    }
}
