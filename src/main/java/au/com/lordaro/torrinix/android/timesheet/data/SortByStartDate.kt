/*
 * Sorts a ListTimesheet's timesheets by ascending startDate.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.timesheet.ListTimesheet
import io.reactivex.functions.Function
import java.util.Collections

internal object SortByStartDate : Function<ListTimesheet, ListTimesheet> {

    override fun apply(it: ListTimesheet): ListTimesheet {
        return sortByStartDate(it)
    }

    private fun sortByStartDate(listTimesheet: ListTimesheet): ListTimesheet {
        val list = listTimesheet.timesheetList
        // Sorts the existing list in place and returns the same ListTimesheet, so the input is
        // changed; Collections.sort is stable and keeps timesheets with equal start dates in their
        // order.
        Collections.sort(list, StartDateComparator)
        return listTimesheet
    }

}
