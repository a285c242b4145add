/*
 * Wraps a loaded list of employee groups with its receipt time and any load error.
 */
package com.torrinix.service.timesheet

import app.network.api.LoadResult

data class TimesheetManagerEmployeeGroupList(
    val list: List<EmployeeGroupDto> = ArrayList(),
    override var timeMsReceived: Long = 0,
    override var error:Throwable? = null
) : LoadResult()
