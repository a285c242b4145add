/*
 * Turns server shift DTOs into the app's ShiftRequest model. toShift copies fields one to one and
 * calls toRole and toClockInStatus for the nested role and current shift. toRole yields null
 * unless both id and name exist.
 */
package au.com.lordaro.torrinix.android.shift.leave

import au.com.lordaro.torrinix.android.phone.PhoneNumberFormatter
import au.com.lordaro.torrinix.android.shift.model.BiddableEmployee
import au.com.lordaro.torrinix.android.shift.model.ClockInStatus
import au.com.lordaro.torrinix.android.shift.model.Role
import au.com.lordaro.torrinix.android.shift.model.ShiftWarning
import au.com.lordaro.torrinix.android.shift.request.ShiftRequest
import com.torrinix.service.role.RoleDto
import com.torrinix.service.shift.CurrentShiftRequestDto
import com.torrinix.service.shift.ShiftRequestManagerDto

/**
 * Any exception thrown here makes cacheShifts drop this one request instead of failing the
 * batch.
 */
fun ShiftRequestManagerDto.toShift(businessId: Long, formatter: PhoneNumberFormatter): ShiftRequest {
    // warnings and biddingEmployeeList become empty lists when null; a bidder with a null or blank
    // name is dropped, and a null phone number is passed to cleanToE164 as an empty string.
    return ShiftRequest(
        id = id,
        employeeId = employeeId,
        employeeName = employeeName,
        employeePhoneNumber = employeePhoneNumber,
        businessId = businessId,
        startTime = startTime,
        endTime = endTime,
        notes = notes,
        locationId = locationId,
        locationName = locationName,
        cost = cost,
        costFormatted = costFormatted,
        isPublished = published,
        isAccepted = accepted,
        breaks = breaks,
        workTypeId = workTypeId,
        classificationId = classificationId,
        classificationName = classificationName,
        workTypeName = workTypeName,
        qualifications = qualifications,
        warnings = warnings?.map { ShiftWarning(it) } ?: emptyList(),
        clockInStatus = currentShift?.toClockInStatus(),
        role = role?.toRole(),
        isBiddable = isBiddable,
        totalBiddingEmployees = totalBiddingEmployees,
        biddingEmployees = biddingEmployeeList
            ?.mapNotNull { biddingEmployees ->
                biddingEmployees.name?.takeIf { it.isNotBlank() }?.let { name ->
                    BiddableEmployee(
                        name = name,
                        phoneNumber = formatter.cleanToE164(biddingEmployees.phoneNumber ?: "")
                    )
                }
            }
            ?: emptyList(),
        isLeave = isLeave
    )
}

fun RoleDto?.toRole(): Role? {

    if (this == null) return null
    val id = id ?: return null
    val name = name ?: return null
    return Role(id, name, hexColorCode)

}

private fun CurrentShiftRequestDto.toClockInStatus(): ClockInStatus? {

    // Flags win over status: isLate true gives "isLate" even if status is "OnBreak", then
    // isNotClockedOff true gives "NotClockedOff"; only then is status matched ignoring case, so
    // "clockedon" gives "ClockedOn".
    val type = when {

        isLate == true -> "isLate"

        isNotClockedOff == true -> "NotClockedOff"

        status.equals("isLate", ignoreCase = true) -> "isLate"
        status.equals("ClockedOn", ignoreCase = true) -> "ClockedOn"
        status.equals("NotClockedOff", ignoreCase = true) -> "NotClockedOff"
        status.equals("OnBreak", ignoreCase = true) -> "OnBreak"

        else -> null

    }

    // An unmatched status yields null, leaving the ShiftRequest with no clockInStatus.
    return type?.let { ClockInStatus(it) }
}
