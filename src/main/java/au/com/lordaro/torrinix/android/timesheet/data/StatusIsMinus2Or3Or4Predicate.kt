/*
 * Predicate for timesheets whose statusId is -2, -3 or -4; -4 is the id toDraft assigns.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.timesheet.Timesheet

internal object StatusIsMinus2Or3Or4Predicate : (Timesheet) -> Boolean {
    override fun invoke(timesheet: Timesheet): Boolean {
        return timesheet.statusId == -4 || timesheet.statusId == -2 || timesheet.statusId == -3
    }
}
