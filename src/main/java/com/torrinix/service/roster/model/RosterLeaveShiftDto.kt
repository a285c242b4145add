package com.torrinix.service.roster.model

import com.google.gson.annotations.SerializedName
import com.torrinix.service.attachment.AttachmentDto
import com.torrinix.service.role.RoleDto
import com.torrinix.service.shift.PendingSwapDto
import com.torrinix.service.shift.QualificationDto
import com.torrinix.service.shift.ShiftBreakDto
import java.io.Serializable

/**
 * DTO class for leave based shift data in the roster
 */
data class RosterLeaveShiftDto(
    @SerializedName(value = "isLeaveBasedRosterShift") val isLeaveBasedRosterShift: Boolean = false,
    @SerializedName("id") val id: Long = 0,
    @SerializedName("fromDate") val fromDate: String? = null,
    @SerializedName("toDate") val toDate: String? = null,
    @SerializedName("leaveCategoryId") val categoryId: Long = 0,
    @SerializedName("leaveCategoryName") val categoryName: String? = null,
    @SerializedName("totalUnits") val totalUnits: Float? = null,
    @SerializedName("unitType") val totalUnitType: String = "Hours",
    @SerializedName("hoursPerDay") val hoursPerDay: Float? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("notes") val notes: String? = null,
    @SerializedName("isApproved") val isApproved: Boolean = false,
    @SerializedName("isPending") val isPending: Boolean = false,
    @SerializedName("isRejected") val isRejected: Boolean = false,
    @SerializedName("isDeclined") val isDeclined: Boolean = false,
    @SerializedName("isCancelled") val isCancelled: Boolean = false,
    @SerializedName("inProgress") val inProgress: Boolean = false,
    @SerializedName("canModify") val canModify: Boolean = false,
    @SerializedName("canCancel") val canCancel: Boolean = false,
    @SerializedName("canApprove") val canApprove: Boolean = false,
    @SerializedName("attachment") val attachment: AttachmentDto? = null,
    @SerializedName("terminationDate") val terminationDate: String? = null,
    @SerializedName("exceedsBalance") val exceedsBalance: Boolean = false,
    @SerializedName("employeeId") val employeeId: Long? = null,
    @SerializedName("employeeName") val employeeName: String? = null,
    @SerializedName("startTime") val startTime: String = "",
    @SerializedName("endTime") val endTime: String = "",
    @SerializedName("locationId") val locationId: Long? = null,
    @SerializedName("locationName") val locationName: String? = null,
    @SerializedName("published") val published: Boolean = false,
    @SerializedName("accepted") val accepted: Boolean = false,
    @SerializedName("breaks") val breaks: List<ShiftBreakDto> = emptyList(),
    @SerializedName("workTypeId") val workTypeId: Long? = null,
    @SerializedName("classificationId") val classificationId: Long? = null,
    @SerializedName("classificationName") val classificationName: String? = null,
    @SerializedName("workTypeName") val workTypeName: String? = null,
    @SerializedName("cost") val cost: String? = null,
    @SerializedName("costFormatted") val costFormatted: String? = null,
    @SerializedName("qualifications") val qualifications: List<QualificationDto> = emptyList(),
    @SerializedName("pendingSwap") val pendingSwap: PendingSwapDto? = null,
    @SerializedName("biddable") val isBiddable: Boolean = false,
    @SerializedName("role") val role: RoleDto? = null,
    @SerializedName("warnings") val warnings: List<String>? = null,
    @SerializedName("employeePhoneNumber") val employeePhoneNumber: String? = null
) : Serializable
