/*
 * Orders synched timesheets before unsynched ones, because false sorts before true; otherwise it
 * returns 0.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.timesheet.Timesheet

internal class SyncedFirstComparator : Comparator<Timesheet> {

    override fun compare(a: Timesheet, b: Timesheet): Int {
        return compareValues(
            !a.synched ,!b.synched
        )
    }
}
