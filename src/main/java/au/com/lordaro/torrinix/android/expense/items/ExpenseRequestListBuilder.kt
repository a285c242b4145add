/*
 * Builds the expense request list grouped by employee. A header row starts each run of consecutive
 * requests from the same employee, each request becomes a row showing its currency-formatted
 * total, and at most one footer row reflects the paging state. Grouping follows input order, so
 * requests from one employee that are not adjacent produce repeated headers.
 */
package au.com.lordaro.torrinix.android.expense.items

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.di.factories.ExpenseFormFactory
import au.com.lordaro.torrinix.android.expense.model.ExpenseRequest
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseRequestItem
import au.com.lordaro.torrinix.android.expense.view.item.LoadingItem
import au.com.lordaro.torrinix.android.leave.view.item.ErrorTryAgainItem
import au.com.lordaro.torrinix.android.timesheet.view.item.HeaderTextItem
import au.com.lordaro.torrinix.android.util.NumberFormatter
import au.com.lordaro.torrinix.android.view.recycleview.SpaceItem
import app.error.toFriendlyMessage
import com.torrinix.service.pagination.PageResult
import com.torrinix.service.pagination.hasMorePages
import java.text.NumberFormat

class ExpenseRequestListBuilder(private val currencyFormatter: NumberFormat) {

    fun buildExpenseRequestItems(itemList: List<ExpenseRequest>, pageResult: PageResult) = arrayListOf<Item>()
        .also {
            // a header is added whenever the employee changes between consecutive requests
            var lastEmployeeKey: String? = null
            itemList.mapIndexed { _, request ->
                val employeeKey = "${request.employeeId}${request.employeeName}"
                if (lastEmployeeKey != employeeKey) {
                    it.add(HeaderTextItem(request.employeeName.toUpperCase(), employeeKey.hashCode().toLong()))
                    lastEmployeeKey = employeeKey
                }
                val item = ExpenseRequestMapper.toItemData(request,
                    NumberFormatter.formatAmount(ExpenseFormFactory.sumAmounts(request.lineItems), currencyFormatter))
                it.add(ExpenseRequestItem(item))
            }
            // An empty list gets no footer, so a loading or retry row never appears without
            // content.
            if (it.isNotEmpty()) {
                // The cases are checked in order. Fetching takes priority over an error, and the
                // retry row needs a page to have been fetched before. If nothing matches, no
                // footer is added.
                when {
                    pageResult.isFetching ->
                         it.add(LoadingItem("moreContent", 0))
                    pageResult.lastPageFetched != null && pageResult.errorFetchingPage != null ->
                        it.add(ErrorTryAgainItem("${pageResult.errorFetchingPage!!.toFriendlyMessage()}\nTap here to try again", -277342364))
                    pageResult.hasMorePages() ->

                        it.add(SpaceItem("moreContent", "large", R.color.list_bg))
                }
            }
        }
}
