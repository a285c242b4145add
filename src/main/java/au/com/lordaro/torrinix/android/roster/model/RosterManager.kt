/*
 * Groups six lists of roster requests (unavailability, leave and four kinds of shift request) into
 * one Serializable data class.
 */
package au.com.lordaro.torrinix.android.roster.model

import au.com.lordaro.torrinix.android.leave.model2.LeaveRequest
import au.com.lordaro.torrinix.android.shift.request.ShiftRequest
import au.com.lordaro.torrinix.android.unavailability.request.UnavailabilityRequest
import java.io.Serializable

/**
 * Every list defaults to empty, so a caller can pass only the kinds it has, and Java serialization
 * succeeds only if the element types are serializable too.
 */
data class RosterManager(
    val unavailabilityRequest: List<UnavailabilityRequest> = emptyList(),
    val approvedLeaveRosteredShifts: List<ShiftRequest> = emptyList(),
    val rosteredShiftRequest: List<ShiftRequest> = emptyList(),
    val unassignedShiftRequest: List<ShiftRequest> = emptyList(),
    val leaveRequest: List<LeaveRequest> = emptyList(),
    val biddableShiftRequest: List<ShiftRequest> = emptyList()
) : Serializable
