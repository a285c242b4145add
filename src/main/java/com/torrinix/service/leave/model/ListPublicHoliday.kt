/*
 * Wraps a list of PublicHolidayDto as a LoadResult, so it carries the time it was received and any
 * load error.
 */
package com.torrinix.service.leave.model

import app.network.api.LoadResult
import com.torrinix.service.timesheet.PublicHolidayDto

data class ListPublicHoliday(
    val publicHolidays: List<PublicHolidayDto> = emptyList(),
    override var timeMsReceived: Long = 0L,
    override var error: Throwable? = null
) : LoadResult()
