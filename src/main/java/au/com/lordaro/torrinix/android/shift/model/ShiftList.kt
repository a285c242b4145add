/*
 * Wraps a fetched shift list as a LoadResult, carrying the receive time in milliseconds and any
 * load error.
 */
package au.com.lordaro.torrinix.android.shift.model

import app.network.api.LoadResult
import com.torrinix.service.shift.ShiftDto

data class ShiftList (
    val list: List<ShiftDto> = ArrayList(),
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
): LoadResult()
