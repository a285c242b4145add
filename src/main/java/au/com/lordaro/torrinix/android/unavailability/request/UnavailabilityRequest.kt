package au.com.lordaro.torrinix.android.unavailability.request

import java.io.Serializable

/**
 * An {@link UnavailabilityRequest} is a request for a new unavailability to be created and awaiting
 * action.
 */
data class UnavailabilityRequest(
    val id: Long,
    val employeeId: Long,
    val employeeName: String,
    val businessId: Long,
    val fromDate: String,
    val toDate: String,
    val endDate: String? = null,
    val reason: String? = null,
    val recurring: Boolean = false,
    val recurringDay: String? = null,
    val isAllDay: Boolean = false,
    val timeInserted: Long = System.currentTimeMillis()
) : Serializable
