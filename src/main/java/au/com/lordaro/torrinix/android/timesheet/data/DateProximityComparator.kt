/*
 * Orders timesheets with a primary comparator and breaks ties by nearness: the timesheet whose
 * midpoint lies closer to the midpoint between the given date and the merge function's startDate
 * sorts first.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import app.date.toCalendar
import com.torrinix.service.timesheet.Timesheet
import java.util.Date
import kotlin.math.abs

internal class DateProximityComparator(
        private val comparator: Comparator<Timesheet>,
        private val merge: MergeTimesheetsFunction,
        private val date: Date
) : Comparator<Timesheet> {

    override fun compare(a: Timesheet, b: Timesheet): Int {
        var compare = comparator.compare(a, b)
        if (compare == 0) {
            // Example in millis: date 10 and merge.startDate 0 give a reference of 5, so a sheet
            // spanning 2 to 6 (midpoint 4, distance 1) sorts before one spanning 8 to 12 (distance
            // 5).
            val diffA = abs((date.time + merge.startDate.time) / 2 -
                    (a.startDate.toCalendar().timeInMillis + a.endDate.toCalendar().timeInMillis) / 2)

            val diffB = abs((date.time + merge.startDate.time) / 2 -
                    (b.startDate.toCalendar().timeInMillis + b.endDate.toCalendar().timeInMillis) / 2)

            compare = compareValues(diffA, diffB)
        }
        return compare
    }
}
