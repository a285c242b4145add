/*
 * Describes one shift as parsed from JSON: its times, location, role, breaks, qualifications,
 * pending swap and flags. Each JSON key is bound explicitly through SerializedName, so "biddable"
 * fills isBiddable. It extends LoadResult, so a load can also carry when it arrived and any error.
 */
package com.torrinix.service.shift

import app.network.api.LoadResult
import com.google.gson.annotations.SerializedName
import com.torrinix.service.role.RoleDto

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * The two overridden properties are var, so they can be set after the object is built.
 */
data class ShiftDto(
        @SerializedName("id") val id: Long = 0,
        @SerializedName("startTime") val startTime: String = "",
        @SerializedName("endTime") val endTime: String = "",
        @SerializedName("notes") val notes: String? = null,
        @SerializedName("locationId") val locationId: Long? = null,
        @SerializedName("employeeName") val employeeName: String? = null,
        @SerializedName("locationName") val locationName: String? = null,
        @SerializedName("published") val published: Boolean = false,
        @SerializedName("accepted") val accepted: Boolean = false,
        @SerializedName("breaks") val breaks: List<ShiftBreakDto> = emptyList(),
        @SerializedName("workTypeId") val workTypeId: Long? = null,
        @SerializedName("classificationId") val classificationId: Long? = null,
        @SerializedName("classificationName") val classificationName: String? = null,
        @SerializedName("workTypeName") val workTypeName: String? = null,
        @SerializedName("role") val role: RoleDto? = null,
        @SerializedName("qualifications") val qualifications: List<QualificationDto> = emptyList(),
        @SerializedName("pendingSwap") val pendingSwap: PendingSwapDto? = null,
        @SerializedName("biddable") val isBiddable: Boolean = false,
        override var timeMsReceived: Long = 0,
        override var error: Throwable? = null
) : LoadResult()
