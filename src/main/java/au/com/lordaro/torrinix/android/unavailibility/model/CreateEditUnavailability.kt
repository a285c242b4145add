package au.com.lordaro.torrinix.android.unavailibility.model

import java.io.Serializable

/**
 * The unavailability being created or edited on the form. Recurring entries use fromDate and
 * endDate, one-off entries use date; timeStart and timeStop hold the times unless isAllDay is set.
 * employeeId and employeeName are only set when a manager edits an employee's unavailability.
 */
data class CreateEditUnavailability(
    val id: Long = 0,
    val fromDate: String? = null,
    val endDate: String? = null,
    val date: String? = null,
    val timeStart: String? = null,
    val timeStop: String? = null,
    val reason: String? = null,
    val recurring: Boolean = false,
    val recurringDay: String? = null,
    val isAllDay: Boolean = false,
    val employeeName: String? = null,
    val employeeId: Long? = null
) : Serializable {

    /**
     * The day the entry starts on: fromDate for recurring entries, date for one-off ones. Empty
     * when that day is not set, so parsing it fails.
     */
    val currentFromDate: String
        get() = (if (recurring) fromDate else date) ?: ""
}
