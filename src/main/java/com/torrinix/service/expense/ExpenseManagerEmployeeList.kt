/*
 * Wraps managed employees from the leave model as a LoadResult; defaults are an empty list, zero
 * and null.
 */
package com.torrinix.service.expense

import com.torrinix.service.leave.model.ManagedEmployeeDto
import app.network.api.LoadResult

data class ExpenseManagerEmployeeList(
    val list: List<ManagedEmployeeDto> = listOf(),
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult()
