/*
 * Drives a manager's leave search screen: it keeps the current search filter, runs the search
 * whenever the filter changes, and turns the matching leave requests into list items for the view.
 * Filter changes go into searchFilterSubject, which the search chain combines with loadingSubject
 * and sends to the repository for matching ids. Each id result is pushed into resultSubject, whose
 * own chain loads the leave requests for those ids and hands the built items to the view.
 * attachView must run first, because it seeds the default filter and starts both chains. Category,
 * employee and location lookups and the user's approval right arrive from watched streams and are
 * cached in fields for the picker dialogs.
 */
package au.com.lordaro.torrinix.android.leave.presenter

import android.os.Bundle
import app.date.DateUtils
import app.date.addDays
import app.date.addMonths
import app.date.addSeconds
import app.date.toCalendar
import app.error.types.ContextualException
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.leave.data.LeaveManagerRepository
import au.com.lordaro.torrinix.android.leave.form.LeaveFilterView
import au.com.lordaro.torrinix.android.leave.model.ListIds
import au.com.lordaro.torrinix.android.leave.view.item.CategoryLeaveKeyValueItem
import au.com.lordaro.torrinix.android.leave.view.item.LeaveEmployeeKeyValueItem
import au.com.lordaro.torrinix.android.leave.view.item.LeaveGroupByKeyValueItem
import au.com.lordaro.torrinix.android.leave.view.item.LeaveLocationKeyValueItem
import au.com.lordaro.torrinix.android.leave.view.item.LeavePeriodKeyValueItem
import au.com.lordaro.torrinix.android.leave.view.item.LeaveStatusKeyValueItem
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import au.com.lordaro.torrinix.android.util.ErrorReportingObserver
import au.com.lordaro.torrinix.android.util.livedata.onChanged
import com.torrinix.service.leave.model.DateSearchFilter
import com.torrinix.service.leave.model.LeaveCategoryDto
import com.torrinix.service.leave.model.LeaveCategoryList
import com.torrinix.service.leave.model.LeaveManagerLocationList
import com.torrinix.service.leave.model.LeaveManagerSearchFilter
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.leave.model.ManagedEmployeeList
import com.torrinix.service.manager.getEndOfWeek
import com.torrinix.service.timesheet.LocationDto
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.subjects.BehaviorSubject

internal class LeaveSearchPresenter(
  private val uiScheduler: Scheduler,
  private val ioScheduler: Scheduler,
  val analytics: AnalyticsTracker,
  val leaveRepository: LeaveManagerRepository,
  private val userUserRepository: AuthRepository,
  private val titleResId: Int,
  emptyStateMinSize: Int
) : LeaveSearchBasePresenter() {

  /**
   * The filter last sent to the repository, which can lag behind the subject's value; the item
   * builder reads it, and it is compared with each new filter to decide whether old results are
   * cleared.
   */
  private var searchFilter: LeaveManagerSearchFilter? = null
  /**
   * Error from the last search that returned a result, or null if it succeeded; a later run of the
   * same filter clears the shown results when this is set.
   */
  private var error: Throwable? = null
  private var canApproveLeaveRequests = false

  /**
   * The month ranges are worked out once, from the start of the day the presenter is built, and
   * are not refreshed afterwards.
   */
  private val lastMonthFilter: DateSearchFilter
  private val thisMonthFilter: DateSearchFilter
  private val nextMonthFilter: DateSearchFilter

  private val itemBuilder = LeaveSearchItemBuilder()
  private val searchFilterSubject = BehaviorSubject.create<LeaveManagerSearchFilter>()
  private val loadingSubject = BehaviorSubject.createDefault(true)
  /**
   * Passed to the item builder with every result list.
   */
  private val emptyStateSizeSubject = BehaviorSubject.createDefault(emptyStateMinSize)!!
  private val resultSubject = BehaviorSubject.createDefault<ResultList>(ResultList())!!

  /**
   * Filled by loadLookupData; until a list arrives, the matching setter finds nothing and sets
   * that filter field to null.
   */
  private val categories = ArrayList<LeaveCategoryDto>()
  private val locations = ArrayList<LocationDto>()
  private val employees = ArrayList<ManagedEmployeeDto>()

  /**
   * For a presenter built on 15 March, last month spans the first to the last day of February and
   * next month the first to the last day of April.
   */
  init {
    val lastMonth = DateUtils.firstDayOfMonth(
      DateUtils.getStartOfToday().toCalendar().apply {
        addMonths(-1)
      }.time
    )
    val lastMonthLast = DateUtils.getLastDayOfMonth(
      DateUtils.getStartOfToday().toCalendar().apply {
        addMonths(-1)
      }.time
    )
    lastMonthFilter = DateSearchFilter("last month", lastMonth, lastMonthLast)
    thisMonthFilter = DateSearchFilter(
      "this month",
      DateUtils.firstDayOfMonth(DateUtils.getStartOfToday()),
      DateUtils.getLastDayOfMonth(DateUtils.getStartOfToday())
    )
    val nextMonth = DateUtils.firstDayOfMonth(
      DateUtils.getStartOfToday().toCalendar().apply {
        addMonths(1)
      }.time
    )
    val nextMonthLast = DateUtils.getLastDayOfMonth(
      DateUtils.getStartOfToday().toCalendar().apply {
        addMonths(1)
      }.time
    )
    nextMonthFilter = DateSearchFilter("next month", nextMonth, nextMonthLast)

  }

  // Built after the month filters so that the list never holds uninitialised entries
  private var dateFilters = buildDateFilters(1)

  private fun bindSearch() {

    // The default ResultList emitted on subscription is dropped by the filter below when no search
    // has run yet.
    resultSubject.subscribeOn(ioScheduler)
      .filter { searchFilter != null }
      .switchMap { resultList ->
        val idList = resultList.listIds?.list
        // A ResultList(null), pushed when results are cleared, skips the repository and builds
        // items from an empty list.
        val leaveDtoList = if (idList != null) {
          leaveRepository.getLeaveRequestsByIds(idList).toObservable()
        } else null
        leaveDtoList?.map {
          itemBuilder.buildSearchItems(
              searchFilter!!, resultList.listIds,
              it, emptyStateSizeSubject.value!!
          )
        } ?: Observable.defer {
          Observable.just(
              itemBuilder.buildSearchItems(
                  searchFilter!!, resultList.listIds, emptyList(),
                  emptyStateSizeSubject.value!!
              )
          )
        }
      }
      .observeOn(uiScheduler)
      .subscribe(object : ErrorReportingObserver<List<Item>>("SearchLeavePres", analytics) {

        override fun onSubscribe(d: Disposable) {
          trackDisposable(d)
        }

        override fun onNext(newItems: List<Item>) {
          (view as? LeaveFilterView)?.let {
            // Scrolls to the top only when the collection returned by updateContent contains 0.
            if (it.updateContent(newItems).contains(0)) {
              it.scrollToTop()
            }
          }
        }

        override fun onError(e: Throwable) {
          super.onError(e)
          closeView()
        }
      })

    // Only the filter value is used; loadingSubject starts as true so a search runs as soon as a
    // filter exists, and any later loading value reruns the current filter.
    val searchSubscription = Observable.combineLatest(loadingSubject, searchFilterSubject,
        BiFunction<Boolean, LeaveManagerSearchFilter, LeaveManagerSearchFilter> { _, f -> f })
      .subscribeOn(ioScheduler)
      .switchMap { newSearch ->
        // Clear the results when the search changed or the same search failed before
        val emitEmpty = (newSearch != searchFilter) || (newSearch == searchFilter && error != null)
        // Set before the repository call so the result chain builds items for this filter.
        searchFilter = newSearch
        if (emitEmpty) resultSubject.onNext(ResultList(null))

        // A failure becomes an empty id list carrying the error; a ContextualException failure is
        // then dropped, so nothing reaches resultSubject and error keeps its old value.
        leaveRepository.searchLeaveIds(newSearch)
          .onErrorReturn(ErrorToListIdsMapper)
          .filter(ListErrorPredicate)
          .doOnSuccess { error = it.error }
          .toObservable()
      }
      .observeOn(uiScheduler)
      .subscribe(
          {
            resultSubject.onNext(ResultList(it))
          },
          {
            analytics.recordException(it)
            closeView()
          }
      )

    trackDisposable(searchSubscription)
  }

  /**
   * Passes successes and errors of any type other than ContextualException.
   */
  private object ListErrorPredicate : Predicate<ListIds> {

    override fun test(it: ListIds): Boolean {
      return it.error == null || it.error !is ContextualException
    }

  }

  private object ErrorToListIdsMapper : Function<Throwable, ListIds> {

    override fun apply(it: Throwable): ListIds {
      return ListIds(list = emptyList(), error = it)
    }

  }

  /**
   * Swallows errors from the user stream, so canApproveLeaveRequests and dateFilters keep their
   * last values.
   */
  private object IgnoreErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable?) { }

  }

  private fun closeView() {
    (view as? LeaveFilterView)?.closeActivity()
  }

  /**
   * Each week range ends one second before the next starts: if thisWeek is a Monday at 00:00, last
   * week runs from the Monday before at 00:00 to Sunday 23:59:59.
   */
  private fun buildDateFilters(firstDayOfWeek: Int): List<DateSearchFilter> {
    val thisWeek = DateUtils.getFirstDayOfWeek(firstDayOfWeek)
    // Names must stay unique, since setDateFilter and onClick match filters by name.
    return listOf(
        DateSearchFilter("all"),
        DateSearchFilter(
            "last week",
            thisWeek.toCalendar().apply {
              addDays(-7)
            }.time,
            thisWeek.toCalendar().apply {
              addSeconds(-1)
            }.time
        ),
        DateSearchFilter(
            "this week",
            thisWeek.toCalendar().time,
            thisWeek.toCalendar().apply {
              addDays(7)
              addSeconds(-1)
            }.time
        ),
        DateSearchFilter(
            "next week",
            thisWeek.toCalendar().apply {
              addDays(7)
            }.time,
            thisWeek.toCalendar().apply {
              addDays(14)
              addSeconds(-1)
            }.time
        ),
        lastMonthFilter,
        thisMonthFilter,
        nextMonthFilter
    )
  }

  private fun loadLookupData() {
    // Each stream replaces its whole cached list on every emission rather than merging.
    leaveRepository.watchLeaveCategories()
      .observeOn(uiScheduler)
      .subscribe(object :
                         ErrorReportingObserver<LeaveCategoryList>("SelectItemPresenterImpl", analytics) {

        override fun onSubscribe(d: Disposable) {
          trackDisposable(d)
        }

        override fun onNext(leaveCategoryList: LeaveCategoryList) {
          categories.clear()
          categories.addAll(leaveCategoryList.list)
        }
      })

    leaveRepository.watchManagedEmployees()
      .observeOn(uiScheduler)
      .subscribe(object :
                         ErrorReportingObserver<ManagedEmployeeList>("SelectItemPresenterImpl", analytics) {

        override fun onSubscribe(d: Disposable) {
          trackDisposable(d)
        }

        override fun onNext(list: ManagedEmployeeList) {
          employees.clear()
          employees.addAll(list.list)
        }
      })

    leaveRepository.watchLeaveManagerLocations()
      .observeOn(uiScheduler)
      .subscribe(object :
                         ErrorReportingObserver<LeaveManagerLocationList>("SelectItemPresenterImpl", analytics) {

        override fun onSubscribe(d: Disposable) {
          trackDisposable(d)
        }

        override fun onNext(leaveLocationList: LeaveManagerLocationList) {
          locations.clear()
          locations.addAll(leaveLocationList.list)
        }
      })
  }

  private fun observeUser() {
    val subscription =
      userUserRepository.watchCurrentUser().distinctUntilChanged().observeOn(uiScheduler).subscribe({
        // Defaults to false when the user has no manager data, which stops items from being
        // checked in onClickLeaveRequest.
        canApproveLeaveRequests = it.manager?.canApproveLeaveRequests ?: false
        // Rebuilt with the manager's week setting, or 1 when absent, so the week ranges follow the
        // user; the month filters are reused unchanged.
        dateFilters = buildDateFilters(it.manager?.getEndOfWeek() ?: 1)
      }, IgnoreErrorConsumer)
    trackDisposable(subscription)
  }

  //============================================================================
  // LeaveSearchBasePresenter Implementation
  //============================================================================

  override fun onBackPressed() = closeView()
  override fun onNavigateUp() = closeView()
  /**
   * Matches by id in the cached list; an unknown id clears the category filter.
   */
  override fun setCategoryFilter(leaveCategoryId: Long, name: String) {
    searchFilterSubject.onChanged {
      it.copy(leaveCategory = categories.find { it.id == leaveCategoryId })
    }
  }

  override fun setEmployeeFilter(id: Long, name: String) {
    searchFilterSubject.onChanged {
      it.copy(employee = employees.find { it.id == id })
    }
  }

  /**
   * The group-by and status filters store the display name, not the id.
   */
  override fun setGroupByFilter(id: Long, name: String) {
    searchFilterSubject.onChanged {
      it.copy(groupBy = name)
    }
  }

  override fun setLocationFilter(locationId: Long, name: String) {
    searchFilterSubject.onChanged {
      it.copy(leaveLocation = locations.find { it.id == locationId })
    }
  }

  override fun setStatusFilter(id: Long, name: String) {
    searchFilterSubject.onChanged {
      it.copy(status = name)
    }
  }

  /**
   * A name not in dateFilters leaves the filter unchanged.
   */
  override fun setDateFilter(id: Long, name: String) {
    dateFilters.find { it.name == name }?.let { updated ->
      searchFilterSubject.onChanged {
        it.copy(date = updated)
      }
    }
  }

  /**
   * Moves dateTo to the last second of that day: a dateTo of 10 March 00:00:00 becomes 10 March
   * 23:59:59, so requests on the end day match.
   */
  override fun applySearchFilter(filterPeriod: DateSearchFilter) {
    searchFilterSubject.onChanged {
      it.copy(date = filterPeriod.copy(
              dateTo = filterPeriod.dateTo?.let {
                it.toCalendar().apply {
                  addDays(1)
                  addSeconds(-1)
                }.time
              }
          ))
    }
  }

  /**
   * Order matters: the default filter must exist before bindSearch subscribes, and a filter
   * restored from saved state is kept rather than replaced.
   */
  override fun attachView(view: LeaveFilterView) {
    super.attachView(view)
    observeUser()
    view.setTitle(titleResId)
    if (!searchFilterSubject.hasValue()) {
      // A new screen starts on this month.
      searchFilterSubject.onNext(LeaveManagerSearchFilter(date = thisMonthFilter))
    }
    bindSearch()
    loadLookupData()
  }

  override fun onClick(baseItem: Item, index: Int) {
    // A negative index is ignored, as is a click with no view or no filter.
    if (index < 0) return

    view?.let { filterView ->
      val searchFilterValue = searchFilterSubject.value
      if (searchFilterValue == null) return

      if (baseItem is LeaveStatusKeyValueItem) {
        (view as? LeaveFilterView)?.showLeaveStatuses(
            selected = searchFilterValue.status,
            statuses = arrayListOf("all", "approved", "pending", "declined")
        )
      } else if (baseItem is LeavePeriodKeyValueItem) {
        // The custom range picker is prefilled only when the current filter is already a custom
        // date; otherwise it gets an empty custom filter.
        val currentFilter = (searchFilterValue.date).run {
          if (name == DateSearchFilter("custom date", null, null, true).name) {
            this
          } else {
            DateSearchFilter("custom date", null, null, true)
          }
        }
        (view as? LeaveFilterView)?.showSearchFilters(
            (searchFilterValue.date).name,
            dateFilters.map { it.name }, currentFilter
        )

      } else if (baseItem is CategoryLeaveKeyValueItem) {
        (view as? LeaveFilterView)?.showLeaveCategories(
            selected = searchFilterValue.leaveCategory,
            categories = categories
        )
      } else if (baseItem is LeaveEmployeeKeyValueItem) {
        (view as? LeaveFilterView)?.showManagedEmployees(
            selected = searchFilterValue.employee,
            employees = employees
        )
      } else if (baseItem is LeaveLocationKeyValueItem) {
        (view as? LeaveFilterView)?.showLocations(
                selected = searchFilterValue.leaveLocation,
                locations = locations
            )
      } else if (baseItem is LeaveGroupByKeyValueItem) {
        (view as? LeaveFilterView)?.showGroupByOptions(
            selected = searchFilterValue.groupBy,
            options = arrayListOf("Employee", "Leave category")
        )
      }
    }
  }

  /**
   * The item's checked state is set to the approval right rather than toggled, so a user who
   * cannot approve always sees it unchecked.
   */
  override fun onClickLeaveRequest(position: Int, uid: Long) {
    (view as? LeaveFilterView)?.setItemChecked(
        id = uid, checked = canApproveLeaveRequests
    )
  }

  /**
   * Pushing the restored filter into the subject before attachView makes attachView skip the this
   * month default.
   */
  override fun onRestoreInstanceState(savedState: Bundle?) {
    super.onRestoreInstanceState(savedState)
    (savedState?.getSerializable("searchFilter") as? LeaveManagerSearchFilter)?.let(
        searchFilterSubject::onNext
    )
  }

  override fun onSaveInstanceState(outState: Bundle?) {
    super.onSaveInstanceState(outState)
    // Nothing is saved before a filter exists, so a restore then leaves the default to attachView.
    if (searchFilterSubject.hasValue()) {
      outState?.putSerializable("searchFilter", searchFilterSubject.value)
    }
  }

}
