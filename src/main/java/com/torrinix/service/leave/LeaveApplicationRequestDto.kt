/*
 * Holds a leave application for Gson serialization; only hours is renamed, to the capitalised JSON
 * key Hours.
 */
package com.torrinix.service.leave

import com.google.gson.annotations.SerializedName

class LeaveApplicationRequestDto(
    val leaveCategoryId: Long,
    val fromDate: String,
    val toDate: String,
    @SerializedName("Hours")
    val hours: String?,
    val notes: String?,
    val attachment: String?,
    val attachmentId: String?,
    val filename: String?
)
