/*
 * Two-argument function that returns a copy of the current ListTimesheet without any timesheet
 * whose id is in the constructor list; its second argument is ignored.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.timesheet.ListTimesheet
import com.torrinix.service.timesheet.Timesheet

internal class RemoveIdsFunction(private val ids: List<Long>) :
    (ListTimesheet, List<Long>?) -> ListTimesheet {

    override fun invoke(current: ListTimesheet, list: List<Long>?): ListTimesheet {
        val mergedArrayList = mutableListOf<Timesheet>()
        for (ts in current.timesheetList) {
            // contains scans the id list, so the cost grows with both list sizes.
            if(!ids.contains(ts.id)) mergedArrayList.add(ts)
        }

        return current.copy(timesheetList = mergedArrayList)
    }
}
