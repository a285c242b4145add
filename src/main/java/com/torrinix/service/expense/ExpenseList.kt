/*
 * Carries loaded expenses and whether more remain, plus LoadResult's receive time and error.
 */
package com.torrinix.service.expense

import app.network.api.LoadResult

/**
 * Although hasMore is private, it is a constructor property, so it still counts in equals,
 * hashCode and copy.
 */
data class ExpenseList(
    var all: List<ExpenseDto> = ArrayList(),
    private var hasMore: Boolean = false,
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult() {
    fun hasMoreExpenses(): Boolean = hasMore
    fun setExpensesList(expensesList: List<ExpenseDto>){
        all = expensesList
    }
    fun setHasMoreExpenses(hasMoreExpenses: Boolean){
        hasMore  = hasMoreExpenses
    }
}
