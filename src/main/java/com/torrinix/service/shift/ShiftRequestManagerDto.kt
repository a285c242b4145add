/*
 * Models one shift record for JSON through Gson and for Java serialization. Besides its times and
 * notes, it carries the location, breaks, cost, qualifications, swap, bidding, role and employee
 * details.
 */
package com.torrinix.service.shift

import com.google.gson.annotations.SerializedName
import com.torrinix.service.role.RoleDto
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, and Gson uses it. Keys
 * missing from the JSON then keep these defaults, such as an empty string or empty list, rather
 * than ending up null. isLeave has no SerializedName, so Gson matches it by its field name. Java
 * serialization also needs the nested DTO types to be Serializable, or writing an instance fails
 * with NotSerializableException.
 */
data class ShiftRequestManagerDto(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("startTime") val startTime: String = "",
    @SerializedName("endTime") val endTime: String = "",
    @SerializedName("notes") val notes: String? = null,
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
    @SerializedName("totalBiddingEmployees") val totalBiddingEmployees: Int? = null,
    @SerializedName("biddingEmployees") val biddingEmployeeList: List<BiddableEmployeeDto>? = null,
    @SerializedName("role") val role: RoleDto? = null,
    @SerializedName("warnings") val warnings: List<String>? = null,
    @SerializedName("currentShift") val currentShift: CurrentShiftRequestDto? = null,
    @SerializedName("employeeId") val employeeId: Long? = null,
    @SerializedName("employeeName") val employeeName: String? = null,
    @SerializedName("employeePhoneNumber") val employeePhoneNumber: String? = null,
    val isLeave: Boolean = false
) : Serializable
