/*
 * Orders requests by their id's rank in the map; ids absent from the map give null, which
 * compareValues sorts first.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import au.com.lordaro.torrinix.android.timesheet.model.TimesheetRequest

class IdOrderComparator(private val order: Map<Long, Int>) : Comparator<TimesheetRequest> {
	override fun compare(o1: TimesheetRequest, o2: TimesheetRequest) =
		compareValues(order[o1.id], order[o2.id])
}
