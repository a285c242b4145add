package au.com.lordaro.torrinix.android.week.model

import java.util.Calendar

/**
 * The week shown for a date: the requested day, its WEEK_OF_YEAR number and the calendar of the
 * moment it was read.
 */
data class TimesheetWeek(
        val calendar: Calendar,
        val weekNumber: Int,
        val currentCalendar: Calendar
)
