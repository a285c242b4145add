/*
 * Describes one tax code with a display name and rate.
 */
package com.torrinix.service.expense

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * id holds the taxCode key and has no default.
 */
data class TaxCodeDto(
    @SerializedName("taxCode")
    var id: String,
    @SerializedName("taxCodeDisplayName")
    var name: String? = null,
    @SerializedName("taxRate")
    var taxRate: Float = 0.0f
) : Serializable
