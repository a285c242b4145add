/*
 * Builds a timesheet period date range from an incoming period-end calendar and the calendar fixed
 * at construction; a display-length setting of 0 gives 7 days, any other value 14.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import au.com.lordaro.torrinix.android.model.DateRange
import au.com.lordaro.torrinix.android.timesheet.accessmap.TimesheetCalculator
import au.com.lordaro.torrinix.android.util.SessionPreferences
import io.reactivex.functions.Function
import java.util.Calendar

internal class CalendarPeriodMapper(private val calendar: Calendar) : Function<Calendar, DateRange> {
	override fun apply(date: Calendar): DateRange {
		val days =
			if (SessionPreferences.getTimesheetDisplayLength() == 0) 7 else 14
		return TimesheetCalculator.getPeriodRange(days, date, calendar)
	}
}
