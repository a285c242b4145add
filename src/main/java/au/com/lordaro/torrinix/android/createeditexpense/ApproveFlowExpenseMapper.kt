package au.com.lordaro.torrinix.android.createeditexpense

import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import io.reactivex.functions.Function

/**
 * Ignores the Boolean save result and returns the expense that was saved.
 */
class ApproveFlowExpenseMapper(private val expense: CreateEditExpense) :
    Function<Boolean, CreateEditExpense> {
    override fun apply(it: Boolean): CreateEditExpense = expense
}
