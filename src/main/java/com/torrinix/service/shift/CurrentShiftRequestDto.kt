/*
 * Carries a shift status string plus late and not-clocked-off flags, each bound by Gson to a JSON
 * key of the same name.
 */
package com.torrinix.service.shift

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CurrentShiftRequestDto(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("isLate")
    val isLate: Boolean = false,
    @SerializedName("isNotClockedOff")
    val isNotClockedOff: Boolean = false

) : Serializable
