/*
 * Wraps a list of locations, typed by the timesheet package's LocationDto, with LoadResult's
 * receive time and error fields.
 */
package com.torrinix.service.leave.model

import app.network.api.LoadResult
import com.torrinix.service.timesheet.LocationDto

data class LeaveManagerLocationList(val list: List<LocationDto> = mutableListOf(),
                                    override var timeMsReceived: Long = 0,
                                    override var error: Throwable? = null) : LoadResult()
