/*
 * Unwraps a RosterManagerLocationList into its LocationDto list, as an RxJava Function used in map
 * on watched location content.
 */
package au.com.lordaro.torrinix.android.roster.filter

import com.torrinix.service.roster.model.RosterManagerLocationList
import com.torrinix.service.timesheet.LocationDto
import io.reactivex.functions.Function

object LocationListMapper : Function<RosterManagerLocationList, List<LocationDto>> {
    override fun apply(it: RosterManagerLocationList): List<LocationDto> {
        return it.list
    }

}
