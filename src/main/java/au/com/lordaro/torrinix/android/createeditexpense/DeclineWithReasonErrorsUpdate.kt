package au.com.lordaro.torrinix.android.createeditexpense

import au.com.lordaro.torrinix.android.expense.items.ExpenseItemBuilder
import java.util.HashMap

/**
 * Replaces the form errors with the validation result from the decline-with-reason flow.
 */
internal class DeclineWithReasonErrorsUpdate(private val errors: HashMap<Int, String>) :
    (ExpenseItemBuilder.Data) -> ExpenseItemBuilder.Data {
    override fun invoke(data: ExpenseItemBuilder.Data): ExpenseItemBuilder.Data =
        data.copy(errors = errors)

}
