package au.com.lordaro.torrinix.android.timesheet.data

import app.date.addDays
import app.date.addSeconds
import app.date.toCalendar
import com.torrinix.service.timesheet.ListTimesheet
import com.torrinix.service.timesheet.Timesheet
import io.reactivex.functions.Function
import java.util.Date

internal class MonthListTimesheetFilter(
        private val monthDate: Date,
        private val periodStart: Date
) : Function<ListTimesheet, ListTimesheet> {

    /**
     * Same inclusive window as MonthTimesheetFilter: monthDate at 00:00 gives monthEnd 23:59:59
     * that day.
     */
    override fun apply(listTimesheet: ListTimesheet): ListTimesheet {
        // end of the range: one day after monthDate, less one second
        val cal = monthDate.toCalendar()
        cal.addDays(1)
        cal.addSeconds(-1)
        // get end date
        val monthEnd = cal.time

        // A fresh list is filled, so the input list is never changed.
        val filteredTimesheetList = mutableListOf<Timesheet>()
        // only include timesheets that start between periodStart and monthEnd
        listTimesheet.timesheetList.forEach {
            val startDate = it.startDate
            if (startDate in periodStart..monthEnd)
                filteredTimesheetList.add(it)
        }

        // Only timesheetList is replaced; every other field is kept by copy.
        return listTimesheet.copy(timesheetList = filteredTimesheetList)
    }
}
