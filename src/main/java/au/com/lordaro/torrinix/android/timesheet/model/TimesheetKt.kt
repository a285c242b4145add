/*
 * Timesheet extension functions, which Java calls as static methods of TimesheetKt.
 */
@file:JvmName("TimesheetKt")

package au.com.lordaro.torrinix.android.timesheet.model

import au.com.lordaro.torrinix.android.util.DateFormatter
import au.com.lordaro.torrinix.android.timesheet.date.UnsetDate
import java.util.Calendar

/**
 * Example: a start on day 100 at 22:00 and an end on day 101 at 06:00 give true. An UnsetDate on
 * either side gives false.
 */
fun Timesheet.isOverNight(): Boolean = !(startDate is UnsetDate || endDate is UnsetDate) && DateFormatter.getCalendar(endDate).get(Calendar.DAY_OF_YEAR) != DateFormatter.getCalendar(startDate).get(Calendar.DAY_OF_YEAR)

fun Timesheet.logTimes(tag: String) {
}
