/*
 * Response wrapper holding one page of manager timesheet request DTOs with its Pagination, which
 * has no default, plus the BaseResponse receipt time and error fields.
 */
package au.com.lordaro.torrinix.android.timesheet.model

import au.com.lordaro.torrinix.android.pagination.Pagination
import com.torrinix.service.BaseResponse
import com.torrinix.service.timesheet.TimesheetRequestManagerDto

data class TimesheetRequestDtoManagerList(
    val list: List<TimesheetRequestManagerDto> = ArrayList(),
    val pagination: Pagination,
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
): BaseResponse()
