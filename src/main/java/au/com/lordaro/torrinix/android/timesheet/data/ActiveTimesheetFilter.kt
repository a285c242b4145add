/*
 * Drops every timesheet flagged markedAsDeleted from a ListTimesheet, keeping the others in their
 * original order.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.timesheet.ListTimesheet
import com.torrinix.service.timesheet.Timesheet
import io.reactivex.functions.Function

internal object ActiveTimesheetFilter : Function<ListTimesheet, ListTimesheet> {
    @Throws(Exception::class)
    override fun apply(it: ListTimesheet): ListTimesheet {
        val activeTimesheet = mutableListOf<Timesheet>()
        for (ts in it.timesheetList) {
            if(!ts.markedAsDeleted) activeTimesheet.add(ts)
        }
        // copy keeps all other fields of the input, and an empty or all-deleted list gives an
        // empty timesheetList.
        return it.copy(timesheetList = activeTimesheet)
    }
}
