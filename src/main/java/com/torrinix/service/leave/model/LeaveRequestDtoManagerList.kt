/*
 * Pairs a list of LeaveRequestManagerDto items with the receive time and error that LoadResult
 * declares.
 */
package com.torrinix.service.leave.model

import app.network.api.LoadResult

data class LeaveRequestDtoManagerList(
        val list: List<LeaveRequestManagerDto> = mutableListOf(),
        override var timeMsReceived: Long = 0,
        override var error: Throwable? = null
) : LoadResult()
