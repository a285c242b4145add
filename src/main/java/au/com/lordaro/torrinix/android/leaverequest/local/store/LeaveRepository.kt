package au.com.lordaro.torrinix.android.leaverequest.local.store

import au.com.lordaro.torrinix.android.leave.model2.LeaveRequest
import i.a.h_2

/**
 * Reads take a list of business ids, but clearLeaveCache takes a single one.
 */
interface LeaveRepository {
    fun watchLeave(id: Long): h_2<LeaveRequest>
    fun saveLeaves(leaves: List<LeaveRequest>)
    fun saveLeave(leave: LeaveRequest)
    fun watchLeaves(businessId: List<Long>): h_2<List<LeaveRequest>>
    fun deleteLeave(id: Long)
    fun clearLeaveCache(businessId: Long)
}
