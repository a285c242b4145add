/*
 * Compares expense DTOs by id, for use with sort calls.
 */
package au.com.lordaro.torrinix.android.expense.sort

import com.torrinix.service.expense.ExpenseDto

import java.util.Comparator

// Orders expenses by descending id
class ExpenseIdComparator : Comparator<ExpenseDto> {
    /**
     * For ids 5 and 3 the result is -1, so 5 sorts ahead; equal ids give 0.
     */
    override fun compare(expenseLeft: ExpenseDto, expenseRight: ExpenseDto): Int = when {
        expenseRight.id < expenseLeft.id -> -1
        expenseRight.id == expenseLeft.id -> 0
        else -> 1
    }
}
