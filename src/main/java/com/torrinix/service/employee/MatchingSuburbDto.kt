/*
 * Describes a suburb match decoded by Gson, where the JSON key id fills suburbId.
 */
package com.torrinix.service.employee

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so absent keys stay null, and isOverseas has no
 * counterpart in SuburbDto.
 */
data class MatchingSuburbDto(
    @SerializedName("id")
    val suburbId: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("postcode")
    val postcode: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("countryId")
    val countryId: String? = null,
    @SerializedName("isOverseas")
val isOverseas: Boolean? = null
) : Serializable
