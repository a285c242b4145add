/*
 * Holds one address suggestion: two address lines plus the line shown to the user, with JSON keys
 * that match the property names.
 */
package com.torrinix.service.employee

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddressSuggestionDto(
        @SerializedName("line1") val line1: String,
        @SerializedName("line2") val line2: String,
        @SerializedName("displayLine") val displayLine: String
) : Serializable
