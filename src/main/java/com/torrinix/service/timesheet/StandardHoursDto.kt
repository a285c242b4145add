/*
 * Holds standard working hours per day and week with per-day entries, plus the receipt time and
 * error that LoadResult requires.
 */
package com.torrinix.service.timesheet

import app.network.api.LoadResult
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so an instance can carry only an error.
 */
data class StandardHoursDto(
    @field:SerializedName("standardHoursPerDay") val standardHoursPerDay: Float = 0f,
    @field:SerializedName("standardHoursPerWeek") val standardHoursPerWeek: Float = 0f,
    @field:SerializedName("useAdvancedWorkWeek") val useAdvancedWorkWeek: Boolean = false,
    @field:SerializedName("standardWorkDays") val standardWorkDays: List<StandardWorkDayDto> = emptyList(),
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult()
