/*
 * Holds a list of ExpenseDto records and a private flag for whether more remain, as a LoadResult
 * with overridden receive time and error.
 */
package au.com.lordaro.torrinix.android.expense.model

import app.network.api.LoadResult
import com.torrinix.service.expense.ExpenseDto

data class ExpenseList(
    var all: List<ExpenseDto> = ArrayList(),
    private var hasMore: Boolean = false,
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null

) : LoadResult() {
    /**
     * Swaps in the new list reference rather than appending, so callers must merge earlier results
     * themselves if they want them kept.
     */
    fun setExpensesList(expensesList: List<ExpenseDto>) {
        all = expensesList
    }

    fun hasMoreExpenses(): Boolean {
        return hasMore
    }

    fun setHasMoreExpenses(hasMore: Boolean) {
        this.hasMore = hasMore
    }
}
