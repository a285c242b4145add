/*
 * Holds one shift's details in a single Serializable data class: its times, employee, location,
 * cost, breaks, warnings, clock-in state, role, bidding and leave.
 */
package au.com.lordaro.torrinix.android.shift.request

import au.com.lordaro.torrinix.android.shift.model.BiddableEmployee
import au.com.lordaro.torrinix.android.shift.model.ClockInStatus
import au.com.lordaro.torrinix.android.shift.model.Role
import au.com.lordaro.torrinix.android.shift.model.ShiftWarning
import com.torrinix.service.shift.QualificationDto
import com.torrinix.service.shift.ShiftBreakDto
import java.io.Serializable

/**
 * Only businessId has no default, so every construction must pass it. startTime and endTime
 * default to empty strings rather than null, and id defaults to 0. timeInserted reads the system
 * clock in epoch milliseconds each time the constructor runs, while copy() keeps the existing
 * value unless a new one is passed.
 */
data class ShiftRequest(
    val id: Long = 0,
    val employeeId: Long? = null,
    val employeeName: String? = null,
    val employeePhoneNumber: String? = null,
    val businessId: Long,
    val startTime: String = "",
    val endTime: String = "",
    val notes: String? = null,
    val locationId: Long? = null,
    val locationName: String? = null,
    val cost: String? = null,
    val costFormatted: String? = null,
    val isPublished: Boolean = false,
    val isAccepted: Boolean = false,
    val breaks: List<ShiftBreakDto> = emptyList(),
    val workTypeId: Long? = null,
    val classificationId: Long? = null,
    val classificationName: String? = null,
    val workTypeName: String? = null,
    val qualifications: List<QualificationDto> = emptyList(),
    val warnings: List<ShiftWarning> = emptyList(),
    val clockInStatus: ClockInStatus? = null,
    val role: Role? = null,
    val isBiddable: Boolean = false,
    val totalBiddingEmployees: Int? = null,
    val biddingEmployees: List<BiddableEmployee> = emptyList(),
    val isLeave: Boolean = false,
    val timeInserted: Long = System.currentTimeMillis()
): Serializable
