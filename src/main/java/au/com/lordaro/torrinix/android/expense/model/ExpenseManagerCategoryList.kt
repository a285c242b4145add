/*
 * Carries a list of ExpenseCategoryDto records as a LoadResult, overriding its receive time and
 * error; the list defaults to empty.
 */
package au.com.lordaro.torrinix.android.expense.model

import app.network.api.LoadResult
import com.torrinix.service.expense.ExpenseCategoryDto

data class ExpenseManagerCategoryList (

    val list: List<ExpenseCategoryDto> = emptyList(),
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult()
