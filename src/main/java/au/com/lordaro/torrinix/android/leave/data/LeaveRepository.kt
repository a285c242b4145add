/*
 * Declares the signed-in employee's own leave operations: Observable properties stream requests,
 * categories and balances, Single calls return public holidays and estimates once, and Completable
 * calls submit, edit, cancel or refresh.
 */
package au.com.lordaro.torrinix.android.leave.data

import com.torrinix.service.leave.model.CreateEditLeaveRequest
import com.torrinix.service.leave.model.LeaveBalanceList
import com.torrinix.service.leave.model.LeaveCategoryList
import com.torrinix.service.leave.model.LeaveEstimateDto
import com.torrinix.service.leave.model.LeaveRequestList
import com.torrinix.service.timesheet.PublicHolidayDto

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Date

interface LeaveRepository {
    fun watchLeaveSync(): Observable<Boolean>

    fun getPublicHolidays(dateFrom: Date, dateTo: Date): Single<List<PublicHolidayDto>>
    val leaveRequests: Observable<LeaveRequestList>
    val leaveCategories: Observable<LeaveCategoryList>

    fun getLeaveEstimate(dateFrom: Date, dateTo: Date, leaveCategoryId: Long): Single<LeaveEstimateDto>

    fun applyForLeave(leave: CreateEditLeaveRequest): Completable

    fun editLeave(leave: CreateEditLeaveRequest): Completable

    fun cancelLeave(leave: CreateEditLeaveRequest): Completable

    val leaveBalances: Observable<LeaveBalanceList>

    fun refreshDashboard(): Completable
    /**
     * Unlike refreshDashboard, this reloads only the leave request list, and it completes without
     * handing the list back to the caller.
     */
    fun fetchLeaveRequests(): Completable
}
