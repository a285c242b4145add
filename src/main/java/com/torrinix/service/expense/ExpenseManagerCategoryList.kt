/*
 * Wraps expense categories as a LoadResult, defaulting to an empty list, zero time and no error.
 */
package com.torrinix.service.expense

import app.network.api.LoadResult

data class ExpenseManagerCategoryList(
    val list: List<ExpenseCategoryDto> = listOf(),
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult()
