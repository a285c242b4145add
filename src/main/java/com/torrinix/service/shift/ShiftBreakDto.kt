package com.torrinix.service.shift

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Represents a break in a shift.
 * @property id The unique identifier of the shift break.
 * @property startTime The start time of the break.
 * @property endTime The end time of the break.
 */
data class ShiftBreakDto(
    @SerializedName("id")
    val id: Long,

    @SerializedName("startTime")
    val startTime: String,

    @SerializedName("endTime")
    val endTime: String
) : Serializable
