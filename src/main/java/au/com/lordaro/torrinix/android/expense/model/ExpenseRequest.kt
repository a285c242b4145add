/*
 * Models one expense request with its employee, business, permission flags, status, optional
 * status-update notes and dates, line items and attachments. The status is a plain string limited
 * to the companion constants only by the nested StringDef annotation, and being Serializable lets
 * the whole object, lists included, travel as a single value.
 */
package au.com.lordaro.torrinix.android.expense.model

import androidx.annotation.StringDef
import com.torrinix.service.expense.AttachmentExpenseDto
import com.torrinix.service.expense.LineItemDto
import java.io.Serializable
import java.util.Date

/**
 * timeInserted defaults to the clock at construction, but copy() passes through the existing
 * value, so a copied request keeps its original insertion time unless one is given.
 */
data class ExpenseRequest (
    val id: Long,
    val employeeId: String,
    val employeeName: String,
    val businessId: Long,
    val canCancel: Boolean = false,
    val canModify: Boolean = false,
    val canApprove: Boolean = false,
    @Status val status: String,
    val description: String? = null,
    val statusUpdatedByUser: String? = null,
    val statusUpdateNotes: String? = null,
    val dateStatusUpdated: Date? = null,
    val dateCreated: Date? = null,
    val terminationDate: Date? = null,
    val lineItems: List<LineItemDto> = listOf(),
    val attachmentExpenseList: List<AttachmentExpenseDto> = listOf(),
    val timeInserted: Long = System.currentTimeMillis()
): Serializable {

    /**
     * These constants are the only values the Status annotation accepts; "cancelled" appears here
     * but not among the search filter statuses.
     */
    companion object {
        const val STATUS_UNKNOWN = "unknown"
        const val STATUS_PENDING = "pending"
        const val STATUS_APPROVED = "approved"
        const val STATUS_DECLINED = "declined"
        const val STATUS_PROCESSED = "processed"
        const val STATUS_CANCELLED = "cancelled"
    }

    /**
     * SOURCE retention means only lint checks this at build time, so at runtime status can still
     * hold any string, such as one received from a server.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        STATUS_UNKNOWN,
        STATUS_PENDING,
        STATUS_APPROVED,
        STATUS_DECLINED,
        STATUS_PROCESSED,
        STATUS_CANCELLED
    )
    annotation class Status
}
