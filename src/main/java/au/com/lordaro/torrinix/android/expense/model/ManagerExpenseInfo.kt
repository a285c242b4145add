/*
 * Bundles the locations, tax codes, expense categories and default location id for a manager;
 * timeMsReceived and error override LoadResult, defaulting to 0 and null.
 */
package au.com.lordaro.torrinix.android.expense.model

import app.network.api.LoadResult
import com.torrinix.service.expense.ExpenseCategoryDto
import com.torrinix.service.timesheet.LocationDto

data class ManagerExpenseInfo(
    val locationList: List<LocationDto>,
    val taxCodes: List<TaxCode>,
    val expenseCategories: List<ExpenseCategoryDto>,
    val defaultLocationId: Long,
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult()
