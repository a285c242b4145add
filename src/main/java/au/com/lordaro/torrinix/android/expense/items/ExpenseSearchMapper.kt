/*
 * Builds the item list for the expense search screen. Five filter summary rows always come first.
 * After them comes exactly one of these: a loading row, an error row, an empty state, or the
 * result rows. The result rows come from requestList, while pageResult decides the first-load
 * states and the footer below the results. A header starts each run of requests from one employee,
 * so requestList needs to be grouped by employee to get one header per employee.
 */
package au.com.lordaro.torrinix.android.expense.items

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.di.factories.ExpenseFormFactory
import au.com.lordaro.torrinix.android.expense.model.ExpenseRequest
import au.com.lordaro.torrinix.android.expense.model.ExpenseSearchFilter
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseCategoryItem
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseEmployeeKeyValueItem
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseLocationKeyValueItem
import au.com.lordaro.torrinix.android.expense.view.item.ExpensePeriodKeyValueItem
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseRequestItem
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseStatusKeyValueItem
import au.com.lordaro.torrinix.android.expense.view.item.LoadingItem
import au.com.lordaro.torrinix.android.leave.view.item.EmptyImageStateViewItem
import au.com.lordaro.torrinix.android.leave.view.item.ErrorTryAgainItem
import au.com.lordaro.torrinix.android.timesheet.view.item.HeaderTextItem
import au.com.lordaro.torrinix.android.util.NumberFormatter
import au.com.lordaro.torrinix.android.view.recycleview.SpaceItem
import app.error.toFriendlyMessage
import com.torrinix.service.pagination.PageResult
import com.torrinix.service.pagination.hasMorePages
import java.text.NumberFormat

class ExpenseSearchMapper(private val currencyFormatter: NumberFormat) {

    fun buildSearchItems(
        search: ExpenseSearchFilter,
        pageResult: PageResult,
        requestList: List<ExpenseRequest>,
        height: Int
    ): ArrayList<Item> {
        // Only the emptiness of pageResult.list is checked. The rows themselves are always built
        // from requestList.
        val list = pageResult.list
        val newList = ArrayList<Item>()
        newList.add(ExpenseStatusKeyValueItem(search.status.capitalize()))
        // A null category, employee or location is shown as "All".
        newList.add(ExpenseCategoryItem(search.expenseCategory?.name ?: "All"))
        newList.add(ExpensePeriodKeyValueItem(formatDateFilter(search.date)))
        newList.add(ExpenseEmployeeKeyValueItem(search.employee?.name?.let { it.capitalize() } ?: "All"))
        newList.add(ExpenseLocationKeyValueItem(search.location?.name?.let { it.capitalize() } ?: "All"))

        // This covers the first fetch while it is still running with nothing loaded yet.
        if (list.isEmpty() && pageResult.isFetching) {
            newList.add(LoadingItem("Searching...", 1))
        } else if (list.isEmpty() && !pageResult.isFetching && pageResult.errorFetchingPage != null) {
            // This covers a first fetch that failed with nothing loaded. The friendly error
            // message gets a retry prompt on a second line.
            newList.add(ErrorTryAgainItem(pageResult.errorFetchingPage!!.toFriendlyMessage() + "\nTap here to try again", 96784904))
        } else if (requestList.isEmpty()) {
            // This branch is reached whenever requestList is empty and neither branch above
            // matched. height is passed through unchanged to the empty-state item.
            newList.add(EmptyImageStateViewItem(R.drawable.ic_manager_expense_empty_placeholder, R.string.empty_expense_manager_search_message, height))
        } else {
            // lastKey starts as null, so the first request always gets a header.
            var lastKey: String? = null
            for (request in requestList) {
                // A header is inserted whenever the employee changes
                val key = request.employeeName + request.employeeId
                // The key joins the name and the id, so "Ann" with id 12 gives "Ann12". If one
                // employee appears in two separate runs, each run gets its own header with the
                // same hashed id.
                if (key != lastKey) {
                    lastKey = key
                    newList.add(HeaderTextItem(request.employeeName, key.hashCode().toLong()))
                }
                // Each row's amount is the sum of the request's line items, formatted with the
                // injected currencyFormatter.
                val requestData = toRequestData(
                    request,
                    NumberFormatter.formatAmount(ExpenseFormFactory.sumAmounts(request.lineItems), currencyFormatter)
                )
                newList.add(ExpenseRequestItem(requestData).also { it.isShowDivider = true })
            }
            // At most one footer is added. A fetch in progress takes priority over an error on a
            // later page, which takes priority over the more-pages spacer.
            if (pageResult.isFetching) {
                newList.add(LoadingItem("moreContent", 0))
            } else if (pageResult.lastPageFetched != null && pageResult.errorFetchingPage != null) {
                newList.add(ErrorTryAgainItem("${pageResult.errorFetchingPage!!.toFriendlyMessage()}\nTap here to try again", -277342364))
            } else if (pageResult.hasMorePages()) {
                // When more pages exist but no fetch is running, the footer is a plain spacer
                // tagged "moreContent".
                newList.add(SpaceItem("moreContent", "large", R.color.list_bg))
            }
        }
        return newList
    }
}
