/*
 * Holds a date range as strings, which Gson writes under the FromDateUtc and ToDateUtc keys.
 */
package com.torrinix.service.shift

import com.google.gson.annotations.SerializedName

data class ShiftParamDto(
        @field:SerializedName("FromDateUtc") val fromDate: String,
        @field:SerializedName("ToDateUtc") val todate: String
)
