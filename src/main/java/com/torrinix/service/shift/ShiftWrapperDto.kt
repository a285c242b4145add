/*
 * Gson payload of shift ids plus an optional reason, defaulting null.
 */
package com.torrinix.service.shift

import com.google.gson.annotations.SerializedName

data class ShiftWrapperDto(
    @SerializedName("shifts") val shifts: List<Long>,
    @SerializedName("reason") val reason: String? = null
)
