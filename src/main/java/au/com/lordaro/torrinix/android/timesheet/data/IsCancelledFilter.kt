/*
 * Predicate that treats a timesheet as cancelled when its statusId equals -4; isCancelled can also
 * be called directly.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.timesheet.Timesheet

internal object IsCancelledFilter : (Timesheet) -> Boolean {
    fun isCancelled(timesheet: Timesheet): Boolean {
        return timesheet.statusId == -4
    }

    override fun invoke(timesheet: Timesheet): Boolean {
        return isCancelled(timesheet)
    }
}
