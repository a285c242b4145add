/*
 * Clock-on shift read through Gson: id and kioskId are non-null with no default, while the end
 * times and breaks default to null.
 */
package au.com.lordaro.torrinix.android.shift.model

import com.google.gson.annotations.SerializedName
import app.network.api.LoadResult

data class ClockOnShift (
        @SerializedName("id") val id: Long,
        @SerializedName("kioskId") val kioskId: Long,
        @SerializedName("endTimeLocal") val endTimeLocal: String? = null,
        @SerializedName("endTimeUtc") val endTimeUtc: String? = null,
        @SerializedName("breaks") val breaks: List<ClockOnShiftBreak>? = null,
        override var timeMsReceived: Long = 0L,
        override var error: Throwable? = null
) : LoadResult()
