/*
 * Builds blank expense forms and new line items, and adds helpers that total amounts and detect
 * finished statuses.
 */
package au.com.lordaro.torrinix.android.di.factories

import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense

import com.torrinix.service.expense.ExpenseDto
import com.torrinix.service.expense.LineItemDto

import app.datetime.DatePattern
import app.datetime.prettyPrint

import java.util.Date
import java.util.Random

object ExpenseFormFactory {

    /**
     * The two true values fill canCancel and canModify, in the same positions the edit-format
     * conversions use.
     */
    fun createEmpty(id: Long): CreateEditExpense = CreateEditExpense(
            id,
            true,
            true,
            lineItems = ArrayList(),
            attachmentExpenseList = ArrayList(),
            newAttachmentExpenseList = ArrayList()
    )

    fun createLineItem(): LineItemDto = LineItemDto().apply {
        // nextInt returns 0 to Integer.MAX_VALUE - 1, so the id is zero or negative.
        id = -Random().nextInt(Integer.MAX_VALUE).toLong()
        dateIncurred = Date().prettyPrint(DatePattern.ISO_8601)
    }

    /**
     * A null list sums to 0.0, and amounts 12.5 and 7.5 give 20.0.
     */
    fun sumAmounts(list: List<LineItemDto>?): Double = list.orEmpty()
            .fold(0.0) { acc, lineItem ->
                acc + lineItem.amount
            }

    /**
     * Matching is exact and case-sensitive, and a null status is not final.
     */
    fun isFinalStatus(expense: ExpenseDto): Boolean =
            expense.status != null && (expense.status == "Approved" || expense.status == "Declined")

}
