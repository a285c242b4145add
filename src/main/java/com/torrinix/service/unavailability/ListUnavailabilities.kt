/*
 * Wraps a fetched unavailability list together with the receive-time and error fields that
 * LoadResult declares.
 */
package com.torrinix.service.unavailability

import app.network.api.LoadResult

data class ListUnavailabilities(var all: ArrayList<UnavailabilityDto> = ArrayList(),
                                override var timeMsReceived: Long = 0,
                                override var error: Throwable? = null) : LoadResult()
