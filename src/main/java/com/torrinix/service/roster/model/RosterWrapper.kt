/*
 * Bundles unavailability, four shift lists and leave requests into one LoadResult that shares a
 * single receipt time and error.
 */
package com.torrinix.service.roster.model

import app.network.api.LoadResult
import com.torrinix.service.leave.model.LeaveRequestDtoManagerList
import com.torrinix.service.shift.model.ShiftRequestDtoManagerList
import com.torrinix.service.unavailability.model.UnavailabilityRequestDtoManagerList

/**
 * All six lists are required; only timeMsReceived and error have defaults, zero and null.
 */
data class RosterWrapper(
    val unavailability: UnavailabilityRequestDtoManagerList,
    val approvedLeaveRosteredShifts: ShiftRequestDtoManagerList,
    val rosteredShifts: ShiftRequestDtoManagerList,
    val unassignedShifts: ShiftRequestDtoManagerList,
    val biddableShifts: ShiftRequestDtoManagerList,
    val leaveRequests: LeaveRequestDtoManagerList,
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult()
