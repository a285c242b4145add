/*
 * BaseResponse listing ManagedEmployeeDto entries for the timesheet manager, plus the time
 * received in milliseconds and any error.
 */
package au.com.lordaro.torrinix.android.timesheet.model

import com.torrinix.service.BaseResponse
import com.torrinix.service.leave.ManagedEmployeeDto

data class TimesheetManagerEmployeeList(
    val list: List<ManagedEmployeeDto> = ArrayList(),
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : BaseResponse()
