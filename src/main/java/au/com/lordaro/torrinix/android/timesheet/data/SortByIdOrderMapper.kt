package au.com.lordaro.torrinix.android.timesheet.data

import au.com.lordaro.torrinix.android.timesheet.model.TimesheetRequest
import io.reactivex.functions.Function

internal class SortByIdOrderMapper(private val timesheetIds: List<Long>) :
	Function<List<TimesheetRequest>, List<TimesheetRequest>> {
	override fun apply(requests: List<TimesheetRequest>): List<TimesheetRequest> {
		// Sort the requests by the position of their id in the given id list
		val order = timesheetIds.withIndex().associate { it.value to it.index }
		return requests.sortedWith(IdOrderComparator(order))
	}
}
