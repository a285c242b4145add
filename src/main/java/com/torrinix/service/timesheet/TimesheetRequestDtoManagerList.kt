/*
 * Pairs a page of timesheet requests with its pagination, receipt time and any load error. The
 * pagination must be supplied, since it has no default.
 */
package com.torrinix.service.timesheet

import app.network.api.LoadResult
import com.torrinix.service.pagination.Pagination

data class TimesheetRequestDtoManagerList(
    val list: List<TimesheetRequestManagerDto> = ArrayList(),
    val pagination: Pagination,
    override var timeMsReceived: Long = 0,
    override var error:Throwable? = null
) : LoadResult()
