/*
 * Load result carrying manager unavailability requests, defaulting to an empty list, zero receive
 * time and no error.
 */
package com.torrinix.service.unavailability.model

import app.network.api.LoadResult

data class UnavailabilityRequestDtoManagerList (
    val list: List<UnavailabilityRequestManagerDto> = java.util.ArrayList(),
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
): LoadResult()
