/*
 * Maps an expense request to the data for its list row. A null description becomes an empty
 * string, and the attachment list is reduced to a flag saying whether any attachments exist.
 */
package au.com.lordaro.torrinix.android.expense.items

import au.com.lordaro.torrinix.android.expense.model.ExpenseRequest
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseRequestItem

object ExpenseRequestMapper {

    fun toItemData(expense: ExpenseRequest, amount: String): ExpenseRequestItem.Data {
        return createItemData(expense, amount)
    }

    private fun createItemData(expense: ExpenseRequest, amount: String) = ExpenseRequestItem.Data(
        expense.id,
        expense.description ?: "",
        amount,
        expense.status,
        expense.attachmentExpenseList.isNotEmpty())
}
