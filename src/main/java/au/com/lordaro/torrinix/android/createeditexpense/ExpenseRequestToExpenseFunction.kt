package au.com.lordaro.torrinix.android.createeditexpense

import au.com.lordaro.torrinix.android.di.factories.toEditFormat
import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.expense.model.ExpenseRequest
import io.reactivex.functions.Function

/**
 * Converts an ExpenseRequest to the editable model with toEditFormat, for use in Rx map.
 */
object ExpenseRequestToExpenseFunction : Function<ExpenseRequest, CreateEditExpense> {
    override fun apply(it: ExpenseRequest): CreateEditExpense = it.toEditFormat()
}
