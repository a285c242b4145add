/*
 * Wraps loaded managed employees with their receipt time and any load error; the defaults are
 * empty and error-free.
 */
package com.torrinix.service.timesheet

import app.network.api.LoadResult
import com.torrinix.service.leave.model.ManagedEmployeeDto

data class TimesheetManagerEmployeeList(
    val list: List<ManagedEmployeeDto> = ArrayList(),
    override var timeMsReceived: Long = 0,
    override var error:Throwable? = null
) : LoadResult()
