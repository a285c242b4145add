/*
 * Wraps a list of leave balances with a required update timestamp, plus LoadResult's receive time
 * and error.
 */
package com.torrinix.service.leave.model

import app.network.api.LoadResult

data class LeaveBalanceList(val list: List<LeaveBalanceDto> = mutableListOf(),
                            val timestampUpdated: Long,
                            override var timeMsReceived: Long = 0,
                            override var error: Throwable? = null) : LoadResult()
