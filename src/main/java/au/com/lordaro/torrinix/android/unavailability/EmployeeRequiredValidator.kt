package au.com.lordaro.torrinix.android.unavailability

import au.com.lordaro.torrinix.android.unavailability.validation.BaseValidator
import au.com.lordaro.torrinix.android.unavailibility.model.CreateEditUnavailability
import java.util.HashMap

/**
 * This adds validation for employee id given on top of the base validation from start class
 */
internal class EmployeeRequiredValidator(cutOffLevel: Int, cutOffReason: String) :
    BaseValidator(cutOffLevel, cutOffReason) {

    override fun validate(data: CreateEditUnavailability): HashMap<Int, String> {
        // Key 5 does not overlap the base keys 1 to 4, so a missing employee is reported alongside
        // any base errors.
        val errors = super.validate(data)
        if (data.employeeId == null) {
            errors[5] = "You must select an employee"
        }
        return errors
    }
}
