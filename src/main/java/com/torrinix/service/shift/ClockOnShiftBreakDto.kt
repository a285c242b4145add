/*
 * Holds one break's start and end times as local and UTC strings, each mapped by Gson to a key of
 * the same name.
 */
package com.torrinix.service.shift

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All four times are non-null strings.
 */
data class ClockOnShiftBreakDto(

        @SerializedName("startTimeLocal")
        val startTimeLocal: String,

        @SerializedName("startTimeUtc")
        val startTimeUtc: String,

        @SerializedName("endTimeLocal")
        val endTimeLocal: String,

        @SerializedName("endTimeUtc")
        val endTimeUtc: String

) : Serializable
