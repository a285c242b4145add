/*
 * Wraps loaded locations with their receipt time and any load error, defaulting to empty.
 */
package com.torrinix.service.timesheet

import app.network.api.LoadResult

data class TimesheetManagerLocationList(
    val list: List<LocationDto> = listOf(),
    override var timeMsReceived: Long = 0,
    override var error:Throwable? = null
) : LoadResult()
