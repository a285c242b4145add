/*
 * Checks a form model and returns a map from field-group code to message, which is empty when the
 * model is valid. Codes 1 and 2 cover recurring entries, code 3 the single date and code 4 the
 * time range. Each code holds only the first failed check in its chain. Subclasses add further
 * codes to the map returned by super.
 */
package au.com.lordaro.torrinix.android.unavailability.validation

import app.date.DateUtils as DateComparisons
import app.datetime.DatePattern
import app.datetime.prettyPrint
import au.com.lordaro.torrinix.android.unavailibility.model.CreateEditUnavailability
import java.util.Calendar
import java.util.HashMap

/**
 * This provides validation for data such as the unavailability model as a map of error code to string
 */
open class BaseValidator constructor(private val cutOffLevel: Int, private val mCutOffReason: String )
    : UnavailabilityValidator {

    /**
     * This is captured once at construction, so a validator kept past midnight still measures the
     * cut-off from its creation time.
     */
    private val now: String? = Calendar.getInstance().time.prettyPrint(DatePattern.ISO_8601)

    override fun validate(data: CreateEditUnavailability): HashMap<Int, String> {
        val errors = HashMap<Int, String>()
        if (data.recurring) {
            if (data.recurringDay == null) {
                errors[1] = "Recurring day must be set"
            } else {
                if (data.fromDate == null) {
                    errors[2] = "Please select a start date"
                } else if (!DateComparisons.isStartNotAfterEnd(data.fromDate, data.endDate)) {
                        errors[2] = "To date must be after From date"
                } else if (DateComparisons.daysBetweenStrings(now!!, data.fromDate) < cutOffLevel) {
                    errors[2] = mCutOffReason
                }
            }
        } else {
            if (data.date == null) {
                errors[3] = "A date must be specified"
            } else {
                if (DateComparisons.daysBetweenStrings(now!!, data.date) < cutOffLevel) {
                    errors[3] = mCutOffReason
                }
            }
        }
        // Time checks run only for timed entries and are independent of the date checks, so a
        // single call can report both code 3 and code 4.
        if (!data.isAllDay) {
            if (data.timeStart == null) {
                errors[4] = "From time must be set"
            } else if (data.timeStop == null) {
                errors[4] = "To time must be set"
            } else if (!DateComparisons.isTimeRangeOrdered(
                    data.timeStart, data.timeStop
                )
            ) {
                errors[4] = "To time must be after From time"
            }
        }
        return errors
    }
}
