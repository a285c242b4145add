/*
 * A serializable bundle of one leave request, a list of public holidays and a period, passed as
 * one value.
 */
package au.com.lordaro.torrinix.android.timesheet.view.activity

import au.com.lordaro.torrinix.android.model.DateRange
import com.torrinix.service.leave.model.LeaveRequestDto
import com.torrinix.service.timesheet.PublicHolidayDto
import java.io.Serializable

data class TimesheetOffLeaveWrapper(
    val leaveRequestDto: LeaveRequestDto,
    val publicHolidays: List<PublicHolidayDto>,
    val period: DateRange
) : Serializable
