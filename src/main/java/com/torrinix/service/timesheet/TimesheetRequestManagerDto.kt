/*
 * Holds one timesheet entry as delivered to a manager, read from and written to JSON by Gson
 * through the SerializedName keys. It carries the employee, location, work type and classification
 * IDs with their display names, the start and end times, breaks and shift conditions, durations in
 * minutes, cost text, and flags that decide what the viewer may do with the entry. It implements
 * Serializable, so a whole entry, nested objects included, can be passed as a single value.
 */
package com.torrinix.service.timesheet

import com.google.gson.annotations.SerializedName
import com.torrinix.service.attachment.AttachmentDto
import com.torrinix.service.shift.ShiftConditionDto
import java.io.Serializable

/**
 * Several Kotlin property names differ from their JSON keys: startDate maps to "start", endDate to
 * "end", and shiftConditionIdList to "shiftConditions", a list of ShiftConditionDto objects rather
 * than bare IDs. Renaming a property is safe, but changing a SerializedName value breaks the JSON
 * mapping. startDate, endDate, breaks and shiftConditionIdList have no defaults, so Kotlin callers
 * must pass them, even as null, and no no-argument constructor is generated. Java serialization of
 * an entry succeeds only if the nested AttachmentDto, TimesheetBreakDto and ShiftConditionDto
 * values are serializable too. As a data class, equals, hashCode and copy cover every constructor
 * property.
 */
data class TimesheetRequestManagerDto(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("canDelete")
    val canDelete: Boolean = false,
    @SerializedName("employeeName")
    val employeeName: String? = null,
    @SerializedName("employeeId")
    val employeeId: Long = 0,
    @SerializedName("locationId")
    val locationId: Long = 0,
    @SerializedName("workTypeId")
    val workTypeId: Long = 0,
    @SerializedName("classificationId")
    val classificationId: Long = 0,
    @SerializedName("classificationName")
    val classificationName: String? = null,
    @SerializedName("workTypeName")
    val workTypeName: String? = null,
    @SerializedName("locationName")
    val locationName: String? = null,
    @SerializedName("unitType")
    val unitType: String? = null,
    @SerializedName("isUnitBasedWorkType")
    val isUnitBasedWorkType: Boolean = false,
    @SerializedName("isUnitBasedWorkTypeUser")
    val isUnitBasedWorkTypeUser: Boolean = false,
    @SerializedName("payRunId")
    val payRunId: Long = 0,
    @SerializedName("start")
    val startDate: String?,
    @SerializedName("end")
    val endDate: String?,
    @SerializedName("submittedStart")
    val submittedStart: String? = null,
    @SerializedName("submittedEnd")
    val submittedEnd: String? = null,
    @SerializedName("units")
    val units: Float = 0.0f,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("paySlipUrl")
    val paySlipUrl: String? = null,
    @SerializedName("payScheduleId")
    val payScheduleId: Long = 0,
    @SerializedName("payScheduleName")
    val payScheduleName: String? = null,
    @SerializedName("breaks")
    val breaks: List<TimesheetBreakDto>?,
    @SerializedName("attachment")
    val attachment: AttachmentDto? = null,
    @SerializedName("comments")
    val comments: String? = null,
    @SerializedName("externalReferenceId")
    val externalReferenceId: String? = null,
    @SerializedName("leaveRequestId")
    val leaveRequestId: Long? = null,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("payCategoryId")
    val payCategoryId: Long = 0,
    @SerializedName("isLocked")
    val isLocked: Boolean = false,
    @SerializedName("discard")
    val discard: Boolean = false,
    @SerializedName("shiftConditions")
    val shiftConditionIdList: List<ShiftConditionDto>?,
    @SerializedName("markedAsDeleted")
    val markedAsDeleted: Boolean = false,
    @SerializedName("workDurationInMinutes")
    val workDurationInMinutes: Long = 0,
    @SerializedName("breaksDurationInMinutes")
    val breaksDurationInMinutes: Long = 0,
    @SerializedName("totalDurationInMinutes")
    val totalDurationInMinutes: Long = 0,
    @SerializedName("canEdit")
    val canEdit: Boolean = false,
    @SerializedName("employeeStartDate")
    val employeeStartDate: String? = null,
    @SerializedName("terminationDate")
    val terminationDate: String? = null,
    @SerializedName("cost")
    val cost: String? = null,
    @SerializedName("costFormatted")
    val costFormatted: String? = null,
    @SerializedName("canApprove")
    val canApprove: Boolean = false,
    @SerializedName("canViewCosts")
    val canViewCosts: Boolean = false,
    @SerializedName("isOverlapping")
    val isOverlapping: Boolean = false,
    @SerializedName("overdrawsLeave")
    val overdrawsLeave: Boolean = false
) : Serializable
