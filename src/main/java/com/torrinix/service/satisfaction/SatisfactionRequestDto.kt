/*
 * Gson-mapped request body carrying a satisfaction value and its week start date, both as strings.
 */
package com.torrinix.service.satisfaction

import com.google.gson.annotations.SerializedName

data class SatisfactionRequestDto(
        @SerializedName("Value")
        val value: String,
        @SerializedName("WeekStartDate")
        val startDate: String
)
