/*
 * Serializable holiday record whose date and description stay plain strings, mapped from
 * same-named JSON fields.
 */
package com.torrinix.service.timesheet

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PublicHolidayDto(
    @field:SerializedName("date") val date: String,
    @field:SerializedName("description") val description: String
) : Serializable
