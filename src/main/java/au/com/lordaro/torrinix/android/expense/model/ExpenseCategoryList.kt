/*
 * Wraps expense categories as a LoadResult, with the same empty-list, zero-time and null-error
 * defaults as WorkTypeList.
 */
package au.com.lordaro.torrinix.android.expense.model

import app.network.api.LoadResult
import com.torrinix.service.expense.ExpenseCategoryDto

data class ExpenseCategoryList(
    var list: List<ExpenseCategoryDto> = mutableListOf(),
    override var timeMsReceived: Long = 0L,
    override var error: Throwable? = null
) : LoadResult()
