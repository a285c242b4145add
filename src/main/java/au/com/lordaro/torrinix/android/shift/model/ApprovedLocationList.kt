/*
 * Load result holding a list of Long values, with its receipt time and any error.
 */
package au.com.lordaro.torrinix.android.shift.model

import app.network.api.LoadResult

data class ApprovedLocationList(
        val list: List<Long> = ArrayList(),
        override var timeMsReceived: Long = 0L,
        override var error: Throwable? = null
): LoadResult()
