/*
 * Adds extension helpers on Timesheet that read only its dates and ids, with DateNotSet marking an
 * absent date. @file:JvmName exposes them to Java as static methods of TimesheetKt.
 */
@file:JvmName("TimesheetKt")

package com.torrinix.service.timesheet

import app.date.toCalendar
import app.date.toDate
import com.torrinix.service.leave.model.LeaveRequestDto
import com.torrinix.service.shift.ShiftDto
import java.util.Calendar

/**
 * Compares only day-of-year: Dec 31 23:00 to Jan 1 01:00 gives 365 vs 1 and counts as overnight,
 * but equal dates a year apart do not. Either date being DateNotSet gives false.
 */
val Timesheet.isOverNight: Boolean
    get() {
        if (startDate !is DateNotSet && endDate !is DateNotSet) {
            val endDates = endDate.toCalendar()
            return (endDates.get(Calendar.DAY_OF_YEAR)
                    != startDate.toCalendar().get(Calendar.DAY_OF_YEAR))
        }
        return false
    }

/**
 * A null leaveRequestId never matches, even when leave.id is null.
 */
fun Timesheet.wasCreatedFromLeave(leave: LeaveRequestDto): Boolean {
    return leaveRequestId != null && leaveRequestId == leave.id
}

/**
 * Matches on exact start and end times, or on externalReferenceId "RS-42" for shift id 42.
 */
fun Timesheet.wasCreatedFromRosterShift(shift: ShiftDto): Boolean {
    return (startDate == shift.startTime.toDate() && endDate == shift.endTime.toDate()) || (externalReferenceId == "RS-${shift.id}")
}

fun Timesheet.logTimes(tag: String) {
}
