package au.com.lordaro.torrinix.android.leaverequest.local.store

import au.com.lordaro.torrinix.android.leave.model2.LeaveRequest
import io.reactivex.Flowable

/**
 * watchLeaves takes a list of leave request ids, but deleteById takes a single one.
 */
interface LeaveRepository {
    fun watchLeave(id: Long): Flowable<LeaveRequest>
    fun saveLeaves(leaves: List<LeaveRequest>)
    fun saveLeave(leave: LeaveRequest)
    fun watchLeaves(leaveIds: List<Long>): Flowable<List<LeaveRequest>>
    fun deleteAllButNewest(keepCount: Long)
    fun deleteById(leaveId: Long)
}
