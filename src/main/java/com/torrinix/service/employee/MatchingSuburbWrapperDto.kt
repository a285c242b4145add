/*
 * Unwraps the JSON result object into a MatchingSuburbDto, which is null when the key is absent.
 */
package com.torrinix.service.employee

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MatchingSuburbWrapperDto(
    @SerializedName("result")
    val matchingSuburbDto: MatchingSuburbDto? = null
) : Serializable
