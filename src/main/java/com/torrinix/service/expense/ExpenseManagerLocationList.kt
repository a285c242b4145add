/*
 * Wraps timesheet locations as a LoadResult; the list is read-only while time and error stay
 * mutable.
 */
package com.torrinix.service.expense

import com.torrinix.service.timesheet.LocationDto
import app.network.api.LoadResult

data class ExpenseManagerLocationList(
    val list: List<LocationDto> = listOf(),
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult()
