/*
 * Wraps a list of titles as a load result, defaulting to empty, with receipt time and error.
 */
package au.com.lordaro.torrinix.android.employee.model

import app.network.api.LoadResult
import com.torrinix.service.employee.TitleDto

data class ListTitles(var titleList: List<TitleDto> = ArrayList(), override var timeMsReceived: Long = 0,
                      override var error: Throwable? = null) : LoadResult() {
}
