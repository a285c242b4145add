/*
 * Holds one expense request with its line items and attachments for a manager's view, and Gson
 * maps each property to the JSON key named in its annotation.
 */
package com.torrinix.service.expense

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument constructor exists. The JSON key "attachments"
 * fills mAttachmentExpenseList. Both lists start empty but are nullable, so an explicit JSON null
 * leaves them null. All dates stay as unparsed strings.
 */
data class ExpenseRequestManagerDto(
            @SerializedName("id") var id: Long = 0,
                @SerializedName("employeeId") var employeeId: String? = null,
                @SerializedName("employeeName") var employeeName: String? = null,
                @SerializedName("canCancel") var canCancel: Boolean = false,
                @SerializedName("canModify") var canModify: Boolean = false,
                @SerializedName("canApprove") var canApprove: Boolean = false,
                @SerializedName("status") var status: String? = null,
                @SerializedName("description") var description: String? = null,
                @SerializedName("statusUpdatedByUser") var statusUpdatedByUser: String? = null,
                @SerializedName("statusUpdateNotes") var statusUpdateNotes: String? = null,
                @SerializedName("terminationDate") val terminationDate: String? = null,
                @SerializedName("dateStatusUpdated") var dateStatusUpdated: String? = null,
                @SerializedName("dateCreated") var dateCreated: String? = null,
                @SerializedName("lineItems") var lineItems: List<LineItemDto>? = ArrayList(),
                @SerializedName("attachments") var mAttachmentExpenseList: List<AttachmentExpenseDto>? = ArrayList()) : Serializable
