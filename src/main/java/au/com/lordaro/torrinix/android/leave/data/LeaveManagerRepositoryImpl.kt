package au.com.lordaro.torrinix.android.leave.data

import au.com.lordaro.torrinix.android.leave.model.LeaveRequestManagerList
import au.com.lordaro.torrinix.android.leave.model.ListIds
import au.com.lordaro.torrinix.android.leave.model2.LeaveRequest
import au.com.lordaro.torrinix.android.leaverequest.local.store.LeaveRepository as LeaveManagerDao
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.watchContent
import app.date.DateUtils
import app.date.clearTime
import app.error.AppException

import com.torrinix.service.leave.LeaveService
import com.torrinix.service.leave.model.CreateEditLeaveRequest
import com.torrinix.service.leave.model.DateSearchFilter
import com.torrinix.service.leave.model.LeaveCategoryList
import com.torrinix.service.leave.model.LeaveEstimateDto
import com.torrinix.service.leave.model.LeaveManagerLocationList
import com.torrinix.service.leave.model.LeaveManagerSearchFilter
import com.torrinix.service.leave.model.LeaveRequestDtoManagerList
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.leave.model.ManagedEmployeeList

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

import java.util.Date

/**
 * Manager-side leave data. Every server call needs currentUser.managerId, the business the manager
 * acts for. Without one, the call fails with an AppException and the service is never contacted.
 * Fetched leave requests are written to the leave DAO and read back from it; lookup lists are kept
 * in the settings store. Work is subscribed on ioScheduler.
 */
class LeaveManagerRepositoryImpl(
    private val leaveService: LeaveService,
    private val ioScheduler: Scheduler,
    private val currentUser: CurrentUser,
    private val observableRepository: SettingsStore,
    private val leaveManagerDao: LeaveManagerDao
) : LeaveManagerRepository {

    /**
     * The manager's own list applies no filtering. The same filter is used for the fetch and for
     * the sync status, because the service keys its sync publisher on the filter.
     */
    private val managerLeaveFilter = LeaveManagerSearchFilter()

    override fun watchLeaveCategoriesFor(forEmployeeId: Long): Observable<LeaveCategoryList> {
        // The key includes the employee id, so each employee's categories are cached separately.
        val key = "leaveManagerCategories" + forEmployeeId
        return observableRepository
            .watchContent(LeaveCategoryList::class.java, key) {
                fetchEmployeeCategoryList(key, forEmployeeId)
            }
            .subscribeOn(ioScheduler)
    }

    override fun watchLeaveCategories(): Observable<LeaveCategoryList> =
        observableRepository
            .watchContent(LeaveCategoryList::class.java, "leaveManagerCategories") {
                fetchCategoryList("leaveManagerCategories")
            }
            .subscribeOn(ioScheduler)

    override fun watchLeaveManagerLocations(): Observable<LeaveManagerLocationList> =
        observableRepository
            .watchContent(LeaveManagerLocationList::class.java, "leaveManagerLocations") {
                fetchLocationList("leaveManagerLocations")
            }
            .subscribeOn(ioScheduler)

    override fun watchManagedEmployees(): Observable<ManagedEmployeeList> =
        observableRepository
            .watchContent(ManagedEmployeeList::class.java, "leaveManagerEmployees") {
                fetchEmployeeList("leaveManagerEmployees")
            }
            .subscribeOn(ioScheduler)

    /**
     * The ids of the manager's list are kept in the settings store; the requests themselves are
     * watched from the DAO, so approving, declining or editing one updates the list. The error of a
     * failed refresh is carried over to the emitted list.
     */
    override fun watchManagerLeaveRequests(): Observable<LeaveRequestManagerList> =
        observableRepository
            .watchContent(ListIds::class.java, "leaveManagerRequestIds") {
                fetchManagerLeaveIds("leaveManagerRequestIds")
            }
            .switchMap { ids ->
                leaveManagerDao.watchLeaves(ids.list)
                    .sortByIdOrder(ids.list)
                    .map { leaves -> LeaveRequestManagerList(leaves.toMutableList(), ids.timeMsReceived, ids.error) }
                    .toObservable()
            }
            .subscribeOn(ioScheduler)

    override fun watchManagerLeaveSync(): Observable<Boolean> {
        val managerId = currentUser.managerId
            ?: return Observable.error(AppException("nor supported"))
        return leaveService.watchLeaveRequestSyncNetwork(managerId, managerLeaveFilter)
            .subscribeOn(ioScheduler)
    }

    override fun refreshManagerLeaves(): Completable =
        fetchManagerLeaveIds("leaveManagerRequestIds").toCompletable()

    /**
     * Ids of the employee's leave requests in the month holding the time month (epoch
     * milliseconds), from its first day to the last second of its last day.
     */
    override fun getLeaveIds(employeeId: Long, month: Long): Single<ListIds> {
        val firstDay = DateUtils.firstDayOfMonth(Date(month).clearTime())
        return searchLeaveIds(
            LeaveManagerSearchFilter(
                date = DateSearchFilter("month", firstDay, DateUtils.getLastDayOfMonth(firstDay)),
                employee = ManagedEmployeeDto(id = employeeId)
            )
        )
    }

    override fun getLeaveRequestsByIds(leaveIds: List<Long>): Flowable<List<LeaveRequest>> =
        leaveManagerDao.watchLeaves(leaveIds)
            .sortByIdOrder(leaveIds)
            .subscribeOn(ioScheduler)

    override fun getLeaveRequestItem(leaveId: Long): Maybe<LeaveRequest?> =
        leaveManagerDao.watchLeave(leaveId)
            .firstElement()
            .map<LeaveRequest?> { it }
            .subscribeOn(ioScheduler)

    override fun searchLeaveIds(searchFilter: LeaveManagerSearchFilter): Single<ListIds> {
        val managerId = currentUser.managerId
            ?: return Single.error(AppException("nor supported"))
        return leaveService.getLeaveRequestListManager(managerId, searchFilter)
            .cacheLeaveIds()
            .subscribeOn(ioScheduler)
    }

    override fun getOverlappingLeaveIds(employeeId: Long, leaveRequestId: Long): Single<ListIds> {
        val managerId = currentUser.managerId
            ?: return Single.error(AppException("nor supported"))
        return leaveService.getOverlappingLeave(managerId, employeeId, leaveRequestId)
            .map { LeaveRequestDtoManagerList(it.leave) }
            .cacheLeaveIds()
            .subscribeOn(ioScheduler)
    }

    /// Leave Manager Actions

    /**
     * The leave is applied for leave.employeeId, then the manager's list is fetched again so the
     * new request shows up.
     */
    override fun applyLeaveOnBehalf(leave: CreateEditLeaveRequest): Completable {
        if (currentUser.managerId == null) {
            return Completable.error(AppException("nor supported"))
        }
        return leaveService.applyForLeave(leave.employeeId, leave)
            .andThen(refreshManagerLeaves())
            .subscribeOn(ioScheduler)
    }

    /**
     * The updated request returned by the server replaces the stored one.
     */
    override fun updateLeave(leave: CreateEditLeaveRequest): Completable {
        val managerId = currentUser.managerId
            ?: return Completable.error(AppException("nor supported"))
        return leaveService.managerEditLeave(managerId, leave.employeeId, leave)
            .map { dto -> LeaveRequestDtoManagerList(listOf(dto)) }
            .flatMap { cacheLeaveRequests(it) }
            .ignoreElement()
            .subscribeOn(ioScheduler)
    }

    /**
     * Stores the given requests in the DAO and returns their ids. The roster hands its leave
     * requests in here before watching them through getLeaveRequestsByIds.
     */
    override fun cacheLeaveRequests(requests: LeaveRequestDtoManagerList): Single<List<Long>> {
        val managerId = currentUser.managerId
            ?: return Single.error(AppException("nor supported"))
        return Single.defer {
            // The DAO's deleteAllButNewest keeps only the 1000 most recently inserted rows.
            leaveManagerDao.deleteAllButNewest(1000L)
            // Requests that cannot be mapped are skipped, so one bad entry doesn't block the rest.
            leaveManagerDao.saveLeaves(requests.list.mapNotNull {
                try {
                    it.toRequest(managerId)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            })
            // Ids are read from the input list, so requests skipped during mapping still appear
            // here.
            Single.just(requests.list.map { it.id })
        }
    }

    override fun approveLeave(employeeId: Long, requestId: Long): Completable {
        val managerId = currentUser.managerId
            ?: return Completable.error(AppException("nor supported"))
        return leaveService.managerApproveLeave(managerId, employeeId, requestId)
            .map { dto -> LeaveRequestDtoManagerList(listOf(dto)) }
            .flatMap { cacheLeaveRequests(it) }
            .ignoreElement()
            .subscribeOn(ioScheduler)
    }

    override fun declineLeave(employeeId: Long, requestId: Long, comment: String): Completable {
        val managerId = currentUser.managerId
            ?: return Completable.error(AppException("nor supported"))
        return leaveService.managerDeclineLeave(managerId, employeeId, requestId, comment)
            .map { dto -> LeaveRequestDtoManagerList(listOf(dto)) }
            .flatMap { cacheLeaveRequests(it) }
            .ignoreElement()
            .subscribeOn(ioScheduler)
    }

    /**
     * The stored request is removed only after the server call completes, so a failed delete
     * leaves it in place.
     */
    override fun deleteLeave(employeeId: Long, requestId: Long): Completable {
        val managerId = currentUser.managerId
            ?: return Completable.error(AppException("nor supported"))
        return leaveService.managerCancelsLeave(managerId, employeeId, requestId)
            // The DAO's deleteById deletes the row with this id.
            .doOnComplete { leaveManagerDao.deleteById(requestId) }
            .subscribeOn(ioScheduler)
    }

    override fun getManagerLeaveEstimate(fromDate: Date,
                                         toDate: Date,
                                         employeeId: Long,
                                         leaveCategoryId: Long): Single<LeaveEstimateDto> {
        val managerId = currentUser.managerId
            ?: return Single.error(AppException("nor supported"))
        return leaveService.getManagerLeaveEstimate(managerId, employeeId, fromDate, toDate, leaveCategoryId)
            .subscribeOn(ioScheduler)
    }

    /**
     * The ids are stored under key, the same key watchManagerLeaveRequests passes to watchContent.
     */
    private fun fetchManagerLeaveIds(key: String): Single<ListIds> {
        val managerId = currentUser.managerId
            ?: return Single.error(AppException("nor supported"))
        return leaveService.getLeaveRequestListManager(managerId, managerLeaveFilter)
            .cacheLeaveIds()
            .doOnSuccess(observableRepository.putConsumer(key))
            .subscribeOn(ioScheduler)
    }

    private fun fetchCategoryList(key: String): Single<LeaveCategoryList> {
        val managerId = currentUser.managerId
            ?: return Single.error(AppException("nor supported"))
        return leaveService.getBusinessCategoryList(managerId)
            .doOnSuccess(observableRepository.putConsumer(key))
            .subscribeOn(ioScheduler)
    }

    private fun fetchEmployeeCategoryList(key: String, employeeId: Long): Single<LeaveCategoryList> {
        val managerId = currentUser.managerId
            ?: return Single.error(AppException("nor supported"))
        return leaveService.getLeaveManagerCategoryList(managerId, employeeId)
            .doOnSuccess(observableRepository.putConsumer(key))
            .subscribeOn(ioScheduler)
    }

    private fun fetchLocationList(key: String): Single<LeaveManagerLocationList> {
        val managerId = currentUser.managerId
            ?: return Single.error(AppException("nor supported"))
        return leaveService.getBusinessLocationList(managerId)
            .doOnSuccess(observableRepository.putConsumer(key))
            .subscribeOn(ioScheduler)
    }

    private fun fetchEmployeeList(key: String): Single<ManagedEmployeeList> {
        val managerId = currentUser.managerId
            ?: return Single.error(AppException("nor supported"))
        return leaveService.getBusinessEmployeeList(managerId)
            .doOnSuccess(observableRepository.putConsumer(key))
            .subscribeOn(ioScheduler)
    }

    /**
     * Writes the page to the DAO, then keeps only its ids with the time it was received.
     */
    private fun Single<LeaveRequestDtoManagerList>.cacheLeaveIds(): Single<ListIds> =
        flatMap { result ->
            cacheLeaveRequests(result).map { ids -> ListIds(ids, result.timeMsReceived) }
        }

    // Keeps the requests in the order of the given id list
    private fun Flowable<List<LeaveRequest>>.sortByIdOrder(leaveIds: List<Long>): Flowable<List<LeaveRequest>> =
        map { list ->
            val orderById = leaveIds.withIndex().associate { it.value to it.index }
            // Ids missing from leaveIds map to null, and sortedBy puts null keys first.
            list.sortedBy { orderById[it.id] }
        }
}
