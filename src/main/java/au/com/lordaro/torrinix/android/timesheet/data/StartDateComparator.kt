/*
 * Compares timesheets by startDate only, earlier first; equal dates compare as 0 whatever else
 * differs.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.timesheet.Timesheet

internal object StartDateComparator : Comparator<Timesheet> {
    override fun compare(t1: Timesheet, t2: Timesheet): Int {
        return t1.startDate.compareTo(t2.startDate)
    }

}
