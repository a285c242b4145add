/*
 * Shared helpers that turn expense data into row data and labels. toRequestData packs a request
 * into list-row data, and formatDateFilter turns a date filter into its display label.
 */
package au.com.lordaro.torrinix.android.expense.items

import au.com.lordaro.torrinix.android.expense.model.ExpenseRequest
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseRequestItem
import app.datetime.prettyPrint
import com.torrinix.service.leave.model.DateSearchFilter

/**
 * The amount arrives already formatted. A null description becomes an empty string, and the last
 * field is true when the request has at least one attachment.
 */
fun toRequestData(expense: ExpenseRequest, amount: String) = ExpenseRequestItem.Data(
    expense.id,
    expense.description ?: "",
    amount,
    expense.status,
    expense.attachmentExpenseList.isNotEmpty()
)

fun formatDateFilter(date: DateSearchFilter): String = formatDateRange(date)

private fun formatDateRange(date: DateSearchFilter): String {
    return when {
        // A custom filter with both ends shows only "from - to". A named filter with both ends
        // gives "Name (from - to)". If either end is missing, only the capitalised name is shown.
        date.isCustom && date.dateFrom != null && date.dateTo != null ->
            "${date.dateFrom!!.prettyPrint()} - ${date.dateTo!!.prettyPrint()}"
        date.dateFrom != null && date.dateTo != null ->
            "${date.name.capitalize()} (${date.dateFrom!!.prettyPrint()} - ${date.dateTo!!.prettyPrint()})"
        else -> date.name.capitalize()
    }
}
