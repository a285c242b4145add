/*
 * Wraps a list of employers as a load result, defaulting to empty, with receipt time and error.
 */
package au.com.lordaro.torrinix.android.employer.model

import app.network.api.LoadResult
import com.torrinix.service.employer.EmployerDto

data class ListEmployer(var list: List<EmployerDto> = ArrayList(), override var timeMsReceived: Long = 0, override var error: Throwable? = null) : LoadResult() {
}
