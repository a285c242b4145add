/*
 * Carries loaded locations as a LoadResult with a receipt time and an error.
 */
package com.torrinix.service.roster.model

import app.network.api.LoadResult
import com.torrinix.service.timesheet.LocationDto

/**
 * Both inherited fields are mutable vars that can be set after construction.
 */
data class RosterManagerLocationList(val list: List<LocationDto> = listOf(),
                                     override var timeMsReceived: Long = 0,
                                     override var error: Throwable? = null) : LoadResult()
