/*
 * Models one leave request as a manager sees it, decoded from JSON by Gson using the key in each
 * SerializedName annotation. Because every parameter has a default, Kotlin generates a no-argument
 * constructor, so keys absent from the JSON keep these defaults. The leaveCategoryId and
 * leaveCategoryName keys map to the shorter categoryId and categoryName properties. Status arrives
 * both as the status string and as separate boolean flags, and nothing here checks that they
 * agree. Dates stay as unparsed strings.
 */
package com.torrinix.service.leave

import com.google.gson.annotations.SerializedName
import com.torrinix.service.attachment.AttachmentDto
import java.io.Serializable

/**
 * Java serialization of an instance with a non-null attachment succeeds only if AttachmentDto is
 * Serializable too.
 */
data class LeaveRequestManagerDto(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("fromDate") val fromDate: String? = null,
    @SerializedName("toDate") val toDate: String? = null,
    @SerializedName("leaveCategoryId") val categoryId: Long = 0,
    @SerializedName("leaveCategoryName") val categoryName: String? = null,
    @SerializedName("totalHours") val totalHours: Float? = null,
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
    @SerializedName("employeeId") val employeeId: Long = 0,
    @SerializedName("employeeName") val employeeName: String = "",
) : Serializable
