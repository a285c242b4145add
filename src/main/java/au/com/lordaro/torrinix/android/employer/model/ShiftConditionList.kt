/*
 * Wraps a list of shift conditions as a load result, defaulting to empty, with receipt time and
 * error.
 */
package au.com.lordaro.torrinix.android.employer.model

import app.network.api.LoadResult
import com.torrinix.service.shift.ShiftConditionDto

data class ShiftConditionList(var list: List<ShiftConditionDto> = ArrayList(), override var timeMsReceived: Long = 0, override var error: Throwable? = null) : LoadResult() {
}
