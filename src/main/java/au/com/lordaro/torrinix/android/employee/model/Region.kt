/*
 * Wraps a region code, defaulting to "en-AU", with receipt time and error.
 */
package au.com.lordaro.torrinix.android.employee.model

import app.network.api.LoadResult

data class Region(var region: String = "en-AU", override var timeMsReceived: Long = 0, override var error: Throwable? = null) : LoadResult() {
}
