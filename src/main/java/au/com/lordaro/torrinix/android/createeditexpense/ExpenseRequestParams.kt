/*
 * Converts an expense search filter into the service's request parameters, copying its fields in
 * order and its page as currentPage.
 */
package au.com.lordaro.torrinix.android.createeditexpense

import au.com.lordaro.torrinix.android.expense.model.ExpenseSearchFilter
import com.torrinix.service.expense.ExpenseRequestParameters

fun ExpenseSearchFilter.toExpenseRequestParameters() = buildRequestParameters(this)

private fun buildRequestParameters(searchParams: ExpenseSearchFilter): ExpenseRequestParameters {
    // Fields are passed by position, so their order must match the constructor; only the
    // category's id is sent, and it is null when no category is set.
    return ExpenseRequestParameters(
        searchParams.status,
        searchParams.date,
        searchParams.location,
        searchParams.employee,
        searchParams.expenseCategory?.id,
        currentPage = searchParams.page
    )
}
