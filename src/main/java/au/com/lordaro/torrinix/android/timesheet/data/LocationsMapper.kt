/*
 * Unwraps the location list response to its inner list for the repository's locations stream.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.timesheet.LocationDto
import com.torrinix.service.timesheet.TimesheetManagerLocationList
import io.reactivex.functions.Function

internal object LocationsMapper : Function<TimesheetManagerLocationList, List<LocationDto>> {
	override fun apply(list: TimesheetManagerLocationList): List<LocationDto> {
		return list.list
	}
}
