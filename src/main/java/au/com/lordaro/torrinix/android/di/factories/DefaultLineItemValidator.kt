/*
 * Checks one line item for a positive amount, a chosen category and a set date, and returns
 * messages keyed by field number.
 */
package au.com.lordaro.torrinix.android.di.factories

import com.torrinix.service.expense.LineItemDto

import java.util.HashMap

class DefaultLineItemValidator : LineItemValidator {
    // Error messages are keyed by the number of the field in error
    override fun validate(lineItem: LineItemDto): HashMap<Int, String> {
        val errors = HashMap<Int, String>()

        // Zero fails as well as negative amounts.
        if(lineItem.amount <= 0) {
            errors[1] = "Amount must be greater than zero"
        }

        // A category id of 0 is treated as no selection.
        if(lineItem.expenseCategoryId == 0L) {
            errors[2] = "A category must be selected"
        }

        if(lineItem.dateIncurred == null) {
            errors[3] = "A date must be selected"
        }

        return errors
    }
}
