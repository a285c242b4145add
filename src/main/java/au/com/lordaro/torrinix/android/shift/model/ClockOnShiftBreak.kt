/*
 * Holds one break's start and end, each kept as both a local and a UTC string, with no parsing or
 * ordering check.
 */
package au.com.lordaro.torrinix.android.shift.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ClockOnShiftBreak(
    @SerializedName("startTimeLocal") val startTimeLocal: String,
    @SerializedName("startTimeUtc") val startTimeUtc: String,

    @SerializedName("endTimeLocal") val endTimeLocal: String,
    @SerializedName("endTimeUtc") val endTimeUtc: String
) : Serializable
