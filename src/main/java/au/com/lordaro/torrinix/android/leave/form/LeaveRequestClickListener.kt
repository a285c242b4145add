package au.com.lordaro.torrinix.android.leave.form

/***
 * Listener for clicks on a leave request
 *
 */
interface LeaveRequestClickListener {
    /**
     * Called with the clicked row's position and the leave id.
     */
    fun onClickLeaveRequest(position: Int, leaveId: Long)
}
