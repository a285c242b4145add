/*
 * Carries one leave application: the category id and both dates are required, and the units, notes
 * and attachment details may be null.
 */
package com.torrinix.service.leave.model

import com.google.gson.annotations.SerializedName

class LeaveApplicationRequestDto(val leaveCategoryId: Long, val fromDate: String, val toDate: String,
                                 @SerializedName("units") val units: String?, val notes: String?, val attachment: String?,
                                 val attachmentId: String?, val filename: String?)
