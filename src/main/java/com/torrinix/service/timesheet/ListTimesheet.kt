/*
 * Load result that bundles timesheets with optional rostered shifts, leave requests and public
 * holidays; the timesheet list starts empty, while the other three lists default to null.
 */
package com.torrinix.service.timesheet

import app.network.api.LoadResult
import com.torrinix.service.leave.model.LeaveRequestDto
import com.torrinix.service.shift.ShiftDto

data class ListTimesheet(
        var timesheetList: List<Timesheet> = ArrayList(),
        val rosteredShifts: List<ShiftDto>? = null,
        val leaves: List<LeaveRequestDto>? = null,
        val publicHolidays: List<PublicHolidayDto>? = null,

        override var timeMsReceived: Long = 0,

        override var error: Throwable? = null
) : LoadResult()
