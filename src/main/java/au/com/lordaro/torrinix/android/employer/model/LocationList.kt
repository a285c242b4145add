/*
 * Wraps a list of locations as a load result, defaulting to empty, with receipt time and error.
 */
package au.com.lordaro.torrinix.android.employer.model

import app.network.api.LoadResult
import com.torrinix.service.timesheet.LocationDto

data class LocationList(var list: List<LocationDto> = ArrayList(), override var timeMsReceived: Long = 0, override var error: Throwable? = null) : LoadResult() {
}
