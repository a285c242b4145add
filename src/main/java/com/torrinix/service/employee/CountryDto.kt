/*
 * Holds a country as a required string id and an optional name, read from the keys id and name.
 */
package com.torrinix.service.employee

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CountryDto(@SerializedName("id") val id: String,
                      @SerializedName("name") val name: String? = null
) : Serializable
