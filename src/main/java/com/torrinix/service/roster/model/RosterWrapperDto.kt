/*
 * Gson-mapped roster response that sorts its contents into five separate lists: unavailability
 * entries, rostered, unassigned and biddable shifts, and leave requests.
 */
package com.torrinix.service.roster.model

import com.google.gson.annotations.SerializedName
import com.torrinix.service.shift.ShiftRequestManagerDto
import com.torrinix.service.unavailability.model.UnavailabilityRequestManagerDto

/**
 * Every list defaults to empty, so a constructor call that omits a group gets an empty list for it
 * rather than null.
 */
data class RosterWrapperDto(
        @SerializedName("unavailability")
        val unavailabilities: List<UnavailabilityRequestManagerDto> = emptyList(),
        @SerializedName("rosteredShifts")
        val rosteredShifts: List<ShiftRequestManagerDto> = emptyList(),
        @SerializedName("unassignedShifts")
        val unassignedShifts: List<ShiftRequestManagerDto> = emptyList(),
        @SerializedName("biddableShifts")
        val biddableShifts: List<ShiftRequestManagerDto> = emptyList(),
        @SerializedName("leaveRequests")
        val leaveRequests: List<RosterLeaveShiftDto> = emptyList()
)
