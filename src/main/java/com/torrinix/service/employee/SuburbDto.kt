/*
 * Describes a suburb with non-null properties, where Gson maps the JSON id to suburbId.
 */
package com.torrinix.service.employee

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No parameter has a default, so each must be passed when built in code.
 */
data class SuburbDto(
    @SerializedName("id")
    val suburbId: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("postcode")
    val postcode: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("countryId")
val countryId: String
) : Serializable
