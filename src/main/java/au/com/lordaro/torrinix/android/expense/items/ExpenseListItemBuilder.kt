/*
 * Turns one page of expenses into list rows. Each expense row carries the total of its line items
 * formatted as currency, and a trailing loading row is added when more expenses remain.
 */
package au.com.lordaro.torrinix.android.expense.items

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.di.factories.ExpenseFormFactory
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseItem
import au.com.lordaro.torrinix.android.expense.view.item.LoadingItem
import au.com.lordaro.torrinix.android.util.NumberFormatter
import com.torrinix.service.expense.ExpenseList
import java.text.NumberFormat

class ExpenseListItemBuilder(private val currencyFormatter: NumberFormat) {

    fun buildExpenseItems(expensePage: ExpenseList, count: Int): ArrayList<Item> {
        val newExpenses = arrayListOf<Item>()
            expensePage.all.forEach { expense ->
                val amount = NumberFormatter.formatAmount(ExpenseFormFactory.sumAmounts(expense.lineItems), currencyFormatter)
                newExpenses.add(ExpenseItem(expense, amount))
            }

        if (expensePage.hasMoreExpenses()) {
            // The loading row stores the caller's count. isLoadingItem later compares that count
            // with a page size to recognise the row.
            newExpenses.add(LoadingItem("Loading", count))
        }
        return newExpenses
    }

    fun isLoadingItem(it: Item, defaultPageCount: Int) = it is LoadingItem
            && it.count == defaultPageCount
}
