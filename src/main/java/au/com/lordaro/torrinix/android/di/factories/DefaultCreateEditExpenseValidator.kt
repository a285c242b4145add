/*
 * Checks a create/edit expense form and returns error messages keyed by field number; an empty map
 * means the form passed.
 */
package au.com.lordaro.torrinix.android.di.factories

import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense

import java.util.HashMap

class DefaultCreateEditExpenseValidator : CreateEditExpenseValidator {
    // Error messages are keyed by the number of the field in error
    override fun validate(expense: CreateEditExpense): HashMap<Int, String> {
        val errors: HashMap<Int, String> = HashMap()

        if(expense.description.isNullOrBlank()) {
            errors[2] = "A description must be entered"
        }

        // A null line item list counts the same as an empty one, so a blank description with no
        // items yields keys 1 and 2.
        if(expense.lineItems.isNullOrEmpty()) {
            errors[1] = "At least one expense must be added"
        }

        return errors
    }
}
