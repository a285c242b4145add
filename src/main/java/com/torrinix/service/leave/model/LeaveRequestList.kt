/*
 * Wraps a list of LeaveRequestDto as a LoadResult, together with the time it was received and any
 * error.
 */
package com.torrinix.service.leave.model

import app.network.api.LoadResult

data class LeaveRequestList(
    val list: List<LeaveRequestDto> = ArrayList(),
    override var timeMsReceived: Long = 0L,
    override var error: Throwable? = null
) : LoadResult()
