/*
 * Wraps the optional next shift as a LoadResult, read by Gson from the "shift" JSON field. Receive
 * time defaults to zero and error to null.
 */
package au.com.lordaro.torrinix.android.shift.model

import app.network.api.LoadResult
import com.google.gson.annotations.SerializedName
import com.torrinix.service.shift.ShiftDto

data class ShiftWrapper(
    @SerializedName("shift") var nextShift: ShiftDto?,
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult()
