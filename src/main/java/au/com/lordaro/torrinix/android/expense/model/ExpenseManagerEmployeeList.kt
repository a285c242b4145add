/*
 * Carries a list of ManagedEmployeeDto records as a LoadResult, overriding its receive time and
 * error; the list defaults to empty.
 */
package au.com.lordaro.torrinix.android.expense.model

import app.network.api.LoadResult
import com.torrinix.service.leave.ManagedEmployeeDto

data class ExpenseManagerEmployeeList (
    val list: List<ManagedEmployeeDto> = emptyList(),
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult()
