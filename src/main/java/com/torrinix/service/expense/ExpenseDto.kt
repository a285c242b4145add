/*
 * Gson-mapped expense with its line items, attachments, status and the permission flags canCancel
 * and canModify. Both lists are declared nullable even though they default to empty, so callers
 * must handle null.
 */
package com.torrinix.service.expense

import androidx.annotation.StringDef
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExpenseDto(
    @SerializedName("id")
    var id: Long = 0,

    @SerializedName("canCancel")
    var canCancel: Boolean = false,

    @SerializedName("canModify")
    var canModify: Boolean = false,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("statusUpdatedByUser")
    var statusUpdatedByUser: String? = null,

    @SerializedName("statusUpdateNotes")
    var statusUpdateNotes: String? = null,

    @SerializedName("dateStatusUpdated")
    var dateStatusUpdated: String? = null,

    @SerializedName("lineItems")
    var lineItems: List<LineItemDto>? = ArrayList<LineItemDto>(),

    @SerializedName("attachments")
    var mAttachmentExpenseList: List<AttachmentExpenseDto>? = ArrayList<AttachmentExpenseDto>()

) : Serializable {

    @StringDef(STATUS_APPROVED, STATUS_DECLINED, STATUS_PROCESSED, STATUS_CANCELLED, STATUS_PENDING)
    @Retention(
        AnnotationRetention.SOURCE
    )
    annotation class Status {}

    /**
     * The constants are compile-time strings, so they can be used inside the annotation.
     */
    companion object {

        const val STATUS_APPROVED = "Approved"
        const val STATUS_DECLINED = "Declined"
        const val STATUS_PROCESSED = "Processed"
        const val STATUS_CANCELLED = "Cancelled"
        const val STATUS_PENDING = "Pending"
    }
}
