/*
 * Turns a service DTO back into the form model by splitting the DTO's single fromDate according to
 * the kind of entry. A recurring entry keeps it as fromDate alongside an endDate, while a one-off
 * entry receives it as date.
 */
package au.com.lordaro.torrinix.android.unavailability.mapping

import au.com.lordaro.torrinix.android.unavailibility.model.CreateEditUnavailability
import com.torrinix.service.unavailability.UnavailabilityDto

/**
 * Convert a {@link UnavailabilityDto} to a {@link CreateEditUnavailability}.
 */
class UnavailabilityDtoMapper {

    /**
     * All-day entries get null start and stop times. Otherwise the DTO's fromDate and toDate fill
     * timeStart and timeStop. No employee fields are passed.
     */
    fun toCreateEditUnavailability(unavailability: UnavailabilityDto): CreateEditUnavailability {
        return CreateEditUnavailability(
            id = unavailability.id,
            fromDate = if (unavailability.recurring) unavailability.fromDate else null,
            endDate = if (unavailability.recurring) unavailability.endDate else null,
            timeStart = if (unavailability.isAllDay) null else unavailability.fromDate,
            timeStop= if (unavailability.isAllDay) null else unavailability.toDate,
            date = if (unavailability.recurring) null else unavailability.fromDate,
            reason = unavailability.reason,
            recurring = unavailability.recurring,
            recurringDay = if (unavailability.recurring) unavailability.recurringDay else null,
            isAllDay = unavailability.isAllDay
        )
    }
}
