/*
 * Holds a candidate's id, name and optional profile image URL for Gson, and is Java-serializable.
 */
package com.torrinix.service.shift

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShiftSwapCandidateDto(
        @SerializedName("id") val id: Long,
        @SerializedName("name") val name: String,
        @SerializedName("profileImageUrl") val profileImageUrl: String? = null
) : Serializable
