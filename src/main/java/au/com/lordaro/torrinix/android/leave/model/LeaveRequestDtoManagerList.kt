/*
 * Wraps manager leave requests with receive time and error; defaults are an empty list and null
 * error.
 */
package au.com.lordaro.torrinix.android.leave.model

import com.torrinix.service.BaseResponse
import com.torrinix.service.leave.LeaveRequestManagerDto

data class LeaveRequestDtoManagerList(
    val list: List<LeaveRequestManagerDto> = mutableListOf(),
    override var timeMsReceived: Long = 0L,
    override var error: Throwable? = null
) : BaseResponse()
