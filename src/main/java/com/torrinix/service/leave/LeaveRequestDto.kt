/*
 * Models one leave request exchanged as JSON through Gson, and is Serializable for Java
 * serialization. Its state appears both as a free-form status string and as separate boolean
 * flags, and canModify and canCancel are read from the data rather than computed here.
 */
package com.torrinix.service.leave

import com.google.gson.annotations.SerializedName
import com.torrinix.service.attachment.AttachmentDto
import java.io.Serializable

/**
 * Most serialized names match their properties, except categoryId and categoryName, which map to
 * leaveCategoryId and leaveCategoryName. Because every parameter has a default, absent keys leave
 * id at 0 and the flags false.
 */
data class LeaveRequestDto(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("fromDate")
    val fromDate: String? = null,
    @SerializedName("toDate")
    val toDate: String? = null,
    @SerializedName("leaveCategoryId")
    val categoryId: Long = 0,
    @SerializedName("leaveCategoryName")
    val categoryName: String? = null,
    @SerializedName("totalHours")
    val totalHours: Float? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("notes")
    val notes: String? = null,
    @SerializedName("isApproved")
    val isApproved: Boolean = false,
    @SerializedName("isPending")
    val isPending: Boolean = false,
    @SerializedName("isRejected")
    val isRejected: Boolean = false,
    @SerializedName("isDeclined")
    val isDeclined: Boolean = false,
    @SerializedName("isCancelled")
    val isCancelled: Boolean = false,
    @SerializedName("canModify")
    val canModify: Boolean = false,
    @SerializedName("canCancel")
    val canCancel: Boolean = false,
    @SerializedName("attachment")
    val attachment: AttachmentDto? = null,
) : Serializable
