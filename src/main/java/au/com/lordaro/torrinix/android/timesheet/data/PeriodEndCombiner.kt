/*
 * Adapts TimesheetCalculator.getPeriodRange to an RxJava BiFunction: a period length and a
 * candidate end Calendar, together with the calendar fixed at construction, yield a DateRange.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import au.com.lordaro.torrinix.android.model.DateRange
import au.com.lordaro.torrinix.android.timesheet.accessmap.TimesheetCalculator
import io.reactivex.functions.BiFunction
import java.util.Calendar

internal class PeriodEndCombiner(private val calendar: Calendar) : BiFunction<Int, Calendar, DateRange> {

    override fun apply(daysInPeriod: Int, possibleEnd: Calendar): DateRange {
        return TimesheetCalculator.getPeriodRange(daysInPeriod, possibleEnd, calendar)
    }
}
