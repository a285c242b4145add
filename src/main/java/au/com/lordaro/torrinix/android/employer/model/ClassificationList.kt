/*
 * Wraps a list of classifications as a load result, defaulting to empty, with receipt time and
 * error.
 */
package au.com.lordaro.torrinix.android.employer.model

import app.network.api.LoadResult
import com.torrinix.service.timesheet.ClassificationDto

data class ClassificationList(var list: List<ClassificationDto> = ArrayList(), override var timeMsReceived: Long = 0, override var error: Throwable? = null) : LoadResult() {
}
