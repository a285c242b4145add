/*
 * Predicate that matches only timesheets whose statusId is exactly -3.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.timesheet.Timesheet

internal object StatusIsMinus3Predicate : (Timesheet) -> Boolean {
    override fun invoke(timesheet: Timesheet): Boolean = timesheet.statusId == -3
}
