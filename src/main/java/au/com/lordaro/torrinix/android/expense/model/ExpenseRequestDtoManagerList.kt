/*
 * Carries ExpenseRequestManagerDto records with their Pagination as a LoadResult; pagination has
 * no default, so every construction must supply it.
 */
package au.com.lordaro.torrinix.android.expense.model

import com.torrinix.service.pagination.Pagination
import app.network.api.LoadResult
import com.torrinix.service.expense.ExpenseRequestManagerDto

data class ExpenseRequestDtoManagerList(
    val list: List<ExpenseRequestManagerDto> = ArrayList(),
    val pagination: Pagination,
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult()
