/*
 * LoadResult holding a pending shift count, its receive time and any error.
 */
package au.com.lordaro.torrinix.android.shift.model

import app.network.api.LoadResult

data class PendingShiftCount(
    val count: Int = 0,
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult()
