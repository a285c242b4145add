/*
 * Predicate that accepts a timesheet only when its statusId is -2 or -3.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.timesheet.Timesheet

internal object StatusIsMinus2Or3Predicate : (Timesheet) -> Boolean {
    override fun invoke(timesheet: Timesheet): Boolean {
        return timesheet.statusId == -2 || timesheet.statusId == -3
    }
}
