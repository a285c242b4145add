/*
 * Callback for a clicked leave row, passing its position and request id.
 */
package au.com.lordaro.torrinix.android.leave.view.viewholder

interface OnClickLeaveRequestManagerListener {

    fun onClickLeaveRequest(position: Int, leaveRequestId: Long)
}
