/*
 * Holds leave balances and a required update timestamp, with the BaseResponse receipt time
 * (default 0) and error (default null).
 */
package au.com.lordaro.torrinix.android.leave.model

import com.torrinix.service.BaseResponse
import com.torrinix.service.leave.LeaveBalanceDto

data class LeaveBalanceList(val list: List<LeaveBalanceDto> = ArrayList(),
                            val timestampUpdated: Long,
                            override var timeMsReceived: Long = 0L,
                            override var error: Throwable? = null )
                               :BaseResponse()
