/*
 * BaseResponse holding employee groups for the timesheet manager, with receive time and any error.
 */
package au.com.lordaro.torrinix.android.timesheet.model

import com.torrinix.service.BaseResponse

data class TimesheetManagerEmployeeGroupList(
    val list: List<EmployeeGroupDto> = ArrayList(),
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : BaseResponse()
