/*
 * Checks a create or edit leave request and returns a map from field index to message, which is
 * empty when every check passes. The keys are 0 for category, 1 for first day, 2 for last day and
 * 3 for leave required.
 */
package au.com.lordaro.torrinix.android.leave.validation

import app.date.toDate
import com.torrinix.service.leave.model.CreateEditLeaveRequest

import java.util.HashMap

class DefaultLeaveValidator : LeaveValidator {
    /*
     * Leave create/edit validation
     */
    override fun validate(leave: CreateEditLeaveRequest): HashMap<Int, String> {
        val errorMapOrderedByKey = HashMap<Int, String>()

        if (leave.categoryId == 0L) {
            errorMapOrderedByKey.put(0, "A category must be selected")
        }
        val first = leave.fromDate
        if (first == null) {
            errorMapOrderedByKey.put(1, "A first day must be selected")
        }
        val last = leave.toDate
        if (last == null) {
            errorMapOrderedByKey.put(2, "A last day must be selected")
        }
        if (first != null && last != null) {
            val firstDate = first.toDate()
            val lastDate = last.toDate()
            if (firstDate.compareTo(lastDate) > 0) {
                // This reuses key 1 but cannot clash with the missing first-day message, since it
                // runs only when both dates are set. For example, a range from the 10th to the 3rd
                // yields this message.
                errorMapOrderedByKey.put(1, "First day must be before last day")
            }
        }
        // A null, blank, "0", "0.0" or "0.00" value becomes null and raises key 3, while a value
        // such as "1.5" passes through unchanged.
        val leaveRequired = leave.leaveOverriden?.takeUnless {
            it.isBlank()
        }?.takeUnless {
            it == "0"
        }?.takeUnless {
            it == "0.0"
        }?.takeUnless {
            it == "0.00"
        }
        if (leaveRequired == null) {
            errorMapOrderedByKey.put(3, "Leave required cannot be 0")
        }
        return errorMapOrderedByKey
    }
}
