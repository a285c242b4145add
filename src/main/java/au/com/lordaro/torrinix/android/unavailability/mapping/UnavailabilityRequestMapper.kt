/*
 * Maps a stored unavailability request into the form model using the same field rules as the DTO
 * mapper. It also carries the employee id and name, and the employee-required validation checks
 * that id.
 */
package au.com.lordaro.torrinix.android.unavailability.mapping

import au.com.lordaro.torrinix.android.unavailability.request.UnavailabilityRequest
import au.com.lordaro.torrinix.android.unavailibility.model.CreateEditUnavailability

/**
 * Convert a {@link UnavailabilityRequest} to a {@link CreateEditUnavailability}.
 */
class UnavailabilityRequestMapper {

    /**
     * For example, a non-recurring timed request yields date and timeStart both equal to its
     * fromDate and timeStop equal to its toDate. In that case fromDate, endDate and recurringDay
     * are left null.
     */
    fun toCreateEditUnavailability(unavailability: UnavailabilityRequest): CreateEditUnavailability {
        return CreateEditUnavailability(
            id = unavailability.id,
            reason = unavailability.reason,
            employeeName = unavailability.employeeName,
            employeeId = unavailability.employeeId,
            recurring = unavailability.recurring,
            recurringDay = if (unavailability.recurring) unavailability.recurringDay else null,
            fromDate = if (unavailability.recurring) unavailability.fromDate else null,
            endDate = if (unavailability.recurring) unavailability.endDate else null,
            date = if (unavailability.recurring) null else unavailability.fromDate,
            isAllDay = unavailability.isAllDay,
            timeStart = if (unavailability.isAllDay) null else unavailability.fromDate,
            timeStop = if (unavailability.isAllDay) null else unavailability.toDate
        )
    }
}
