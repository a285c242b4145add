/*
 * Maps a manager-view unavailability DTO to the local UnavailabilityRequest entity, copying fields
 * one to one and taking businessId from the caller. A null fromDate or toDate throws
 * IllegalArgumentException, which saveDataOnDataBase catches so that the item is skipped.
 */
package au.com.lordaro.torrinix.android.unavailability2

import au.com.lordaro.torrinix.android.unavailability.request.UnavailabilityRequest
import com.torrinix.service.unavailability.model.UnavailabilityRequestManagerDto

fun UnavailabilityRequestManagerDto.toUnavailability(businessId: Long): UnavailabilityRequest =
    UnavailabilityRequest(
        id = id,
        employeeId = employeeId,
        employeeName = employeeName,
        businessId = businessId,
        fromDate = fromDate ?: throw IllegalArgumentException("fromdate can not be null"),
        toDate = toDate ?: throw IllegalArgumentException("toDate can not be null"),
        endDate = endDate,
        reason = reason,
        recurring = recurring,
        recurringDay = recurringDay,
        isAllDay = isAllDay
    )
