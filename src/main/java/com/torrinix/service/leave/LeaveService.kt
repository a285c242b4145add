package com.torrinix.service.leave

import com.torrinix.service.leave.model.CreateEditLeaveRequest
import com.torrinix.service.leave.model.LeaveCategoryList
import com.torrinix.service.leave.model.LeaveEstimateDto
import com.torrinix.service.leave.model.LeaveManagerLocationList
import com.torrinix.service.leave.model.LeaveManagerSearchFilter
import com.torrinix.service.leave.model.LeaveRequestDtoManagerList
import com.torrinix.service.leave.model.LeaveRequestList
import com.torrinix.service.leave.model.LeaveRequestManagerDto
import com.torrinix.service.leave.model.ListPublicHoliday
import com.torrinix.service.leave.model.ManagedEmployeeList
import com.torrinix.service.leave.model.OverlappingLeaveRequestManager

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Date

/**
 * Manager calls are scoped to one business, so they take its businessId, and most also name the
 * employee being acted on. The employee's own apply, edit, cancel, estimate, category, request
 * list and public holiday calls take that employee's id.
 */
interface LeaveService {

    fun getBusinessEmployeeList(businessId: Long): Single<ManagedEmployeeList>

    fun getBusinessLocationList(businessId: Long): Single<LeaveManagerLocationList>

    fun getBusinessCategoryList(businessId: Long): Single<LeaveCategoryList>

    fun getLeaveCategoryList(employeeId: Long): Single<LeaveCategoryList>

    fun getLeaveRequestList(employeeId: Long): Single<LeaveRequestList>

    /**
     * filter defaults to null, so callers may omit it. A default declared in an interface applies
     * to every implementation.
     */
    fun getLeaveRequestListManager(businessId: Long, filter: LeaveManagerSearchFilter? = null): Single<LeaveRequestDtoManagerList>

    fun watchLeaveSync(): Observable<Boolean>

    /**
     * Unlike getLeaveRequestListManager, this call requires a filter.
     */
    fun watchLeaveRequestSyncNetwork(businessId: Long, filter: LeaveManagerSearchFilter): Observable<Boolean>

    fun getOverlappingLeave(businessId: Long, employeeId: Long, leaveRequestId: Long): Single<OverlappingLeaveRequestManager>

    fun getLeaveEstimate(employeeId: Long, fromDate: Date, toDate: Date, categoryId: Long): Single<LeaveEstimateDto>

    fun getPublicHolidays(employeeId: Long, fromDate: Date, toDate: Date): Single<ListPublicHoliday>

    fun applyForLeave(employeeId: Long, leave: CreateEditLeaveRequest): Completable

    fun editLeave(employeeId: Long, leave: CreateEditLeaveRequest): Completable

    fun cancelLeave(employeeId: Long, leaveRequestId: Long): Completable

    fun getManagerLeaveEstimate(businessId: Long, employeeId: Long, fromDate: Date, toDate: Date, categoryId: Long): Single<LeaveEstimateDto>

    fun getLeaveManagerCategoryList(businessId: Long, employeeId: Long): Single<LeaveCategoryList>

    /**
     * The employee is named by employeeId, separate from the request body, which carries the
     * leave's id. The updated record is returned, whereas editLeave completes with no value.
     */
    fun managerEditLeave(businessId: Long, employeeId: Long, leave: CreateEditLeaveRequest): Single<LeaveRequestManagerDto>

    fun managerCancelsLeave(businessId: Long, employeeId: Long, leaveRequestId: Long): Completable

    /**
     * Approve and decline return the changed record, while the employee-side apply, edit and
     * cancel calls are Completable.
     */
    fun managerApproveLeave(businessId: Long, employeeId: Long, leaveRequestId: Long): Single<LeaveRequestManagerDto>

    fun managerDeclineLeave(businessId: Long, employeeId: Long, leaveRequestId: Long, withReason: String): Single<LeaveRequestManagerDto>
}
