/*
 * Pairs a possibly null shift with whether it can be rounded at business level.
 */
package com.torrinix.service.shift

import com.google.gson.annotations.SerializedName

data class MatchingShiftDto(
    @SerializedName("shift")
    val shift: ShiftDto? = null,

    @SerializedName("canBeRoundedAtBusinessLevel")
    val canBeRoundedAtBusinessLevel: Boolean = false,
)
