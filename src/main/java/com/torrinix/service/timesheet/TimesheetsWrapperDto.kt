/*
 * Groups the timesheets, roster shifts, leave requests and optional public holidays that Gson
 * reads from one response, using the keys named in SerializedName.
 */
package com.torrinix.service.timesheet

import com.google.gson.annotations.SerializedName
import com.torrinix.service.leave.model.LeaveRequestDto
import com.torrinix.service.shift.ShiftDto

/**
 * Only publicHolidays is nullable with a default; the other lists are declared non-null, yet Gson
 * can still leave them null when a key is absent.
 */
class TimesheetsWrapperDto(
        @SerializedName("timesheets") val timesheets: List<ServerTimesheetDto>,
        @SerializedName("rosterShifts") val rosterShifts: List<ShiftDto>,
        @SerializedName("publicHolidays") val publicHolidays: List<PublicHolidayDto>? = null,
        @SerializedName("leaveRequests") val leaveRequests: List<LeaveRequestDto>
)
