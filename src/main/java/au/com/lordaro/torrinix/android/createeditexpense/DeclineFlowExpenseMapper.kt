package au.com.lordaro.torrinix.android.createeditexpense

import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import io.reactivex.functions.Function

/**
 * Discards the Boolean save result and passes on the expense being declined.
 */
class DeclineFlowExpenseMapper(private val expense: CreateEditExpense) :
    Function<Boolean, CreateEditExpense> {
    override fun apply(it: Boolean): CreateEditExpense = expense
}
