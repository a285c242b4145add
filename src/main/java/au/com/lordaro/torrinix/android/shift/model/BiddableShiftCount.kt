/*
 * Load result with a shift count, the receipt time in ms and an error; each is zero or null by
 * default.
 */
package au.com.lordaro.torrinix.android.shift.model

import app.network.api.LoadResult

data class BiddableShiftCount(
    val count: Int = 0,
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult()
