package au.com.lordaro.torrinix.android.timesheet.data

import app.date.addDays
import app.date.addSeconds
import app.date.toCalendar
import com.torrinix.service.timesheet.Timesheet
import io.reactivex.functions.Function
import java.util.Date

internal class MonthTimesheetFilter(
        private val monthDate: Date,
        private val periodStart: Date
) : Function<List<Timesheet>, List<Timesheet>> {

    /**
     * Both ends are inclusive. If monthDate is at 00:00, monthEnd is 23:59:59 that day. If
     * periodStart is after monthEnd, the range is empty and nothing passes.
     */
    override fun apply(ss: List<Timesheet>): List<Timesheet> {
        // end of the range: one day after monthDate, less one second
        val cal = monthDate.toCalendar()
        cal.addDays(1)
        cal.addSeconds(-1)
        // get end date
        val monthEnd = cal.time
        // only include timesheets that start between periodStart and monthEnd
        return ss.filter { s ->
            val startDate = s.startDate
            startDate in periodStart..monthEnd
        }
    }
}
