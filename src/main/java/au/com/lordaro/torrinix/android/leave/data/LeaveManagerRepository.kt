package au.com.lordaro.torrinix.android.leave.data

import au.com.lordaro.torrinix.android.leave.model.LeaveRequestManagerList
import au.com.lordaro.torrinix.android.leave.model.ListIds
import au.com.lordaro.torrinix.android.leave.model2.LeaveRequest

import com.torrinix.service.leave.model.CreateEditLeaveRequest
import com.torrinix.service.leave.model.LeaveCategoryList
import com.torrinix.service.leave.model.LeaveEstimateDto
import com.torrinix.service.leave.model.LeaveManagerLocationList
import com.torrinix.service.leave.model.LeaveManagerSearchFilter
import com.torrinix.service.leave.model.LeaveRequestDtoManagerList
import com.torrinix.service.leave.model.ManagedEmployeeList

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Date

/**
 * Manager-side leave access. watch* members stream data, get/search members return once, and
 * actions return Completable, except cacheLeaveRequests, which yields a list of Long.
 */
interface LeaveManagerRepository {

    /**
     * Takes the employee whose categories are wanted; watchLeaveCategories takes no employee.
     */
    fun watchLeaveCategoriesFor(forEmployeeId: Long): Observable<LeaveCategoryList>

    fun watchLeaveCategories(): Observable<LeaveCategoryList>

    fun watchLeaveManagerLocations(): Observable<LeaveManagerLocationList>

    fun watchManagerLeaveRequests(): Observable<LeaveRequestManagerList>

    fun watchManagerLeaveSync(): Observable<Boolean>

    fun getLeaveIds(employeeId: Long, month: Long): Single<ListIds>

    /**
     * Flowable keeps emitting as the stored requests change.
     */
    fun getLeaveRequestsByIds(leaveIds: List<Long>): Flowable<List<LeaveRequest>>

    fun getLeaveRequestItem(leaveId: Long): Maybe<LeaveRequest?>

    fun searchLeaveIds(searchFilter: LeaveManagerSearchFilter): Single<ListIds>

    /** Ids of the requests overlapping the employee's request, stored like the searched ones. */
    fun getOverlappingLeaveIds(employeeId: Long, leaveRequestId: Long): Single<ListIds>

    /// Leave Manager Actions
    fun applyLeaveOnBehalf(leave: CreateEditLeaveRequest): Completable

    fun updateLeave(leave: CreateEditLeaveRequest): Completable

    fun cacheLeaveRequests(requests: LeaveRequestDtoManagerList): Single<List<Long>>

    fun approveLeave(employeeId: Long, requestId: Long): Completable

    /**
     * Unlike applyLeaveOnBehalf and updateLeave, these take employeeId and requestId explicitly
     * rather than a request object.
     */
    fun declineLeave(employeeId: Long, requestId: Long, comment: String): Completable

    fun deleteLeave(employeeId: Long, requestId: Long): Completable

    fun refreshManagerLeaves(): Completable

    fun watchManagedEmployees(): Observable<ManagedEmployeeList>

    fun getManagerLeaveEstimate(fromDate: Date,
                                toDate: Date,
                                employeeId: Long,
                                leaveCategoryId: Long): Single<LeaveEstimateDto>
}
