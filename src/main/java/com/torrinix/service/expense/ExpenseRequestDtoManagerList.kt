/*
 * Wraps manager expense requests and their Pagination as a LoadResult; pagination has no default,
 * so it must be passed in.
 */
package com.torrinix.service.expense

import com.torrinix.service.pagination.Pagination
import app.network.api.LoadResult

data class ExpenseRequestDtoManagerList(
    val list: List<ExpenseRequestManagerDto> = ArrayList(),
    val pagination: Pagination,
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult()
