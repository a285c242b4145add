/*
 * Holds an expense as an immutable Serializable value: permission flags, employee and status text,
 * line items, stored attachments and new attachments kept in a separate list.
 */
package au.com.lordaro.torrinix.android.expense.model

import com.torrinix.service.expense.AttachmentExpenseDto
import com.torrinix.service.expense.LineItemDto
import java.io.Serializable
import java.util.Date

/**
 * Every field has a default, so a bare instance has id 0, all flags false, nullable text null and
 * all three lists empty.
 */
data class CreateEditExpense(
    val id: Long = 0,
    val canCancel: Boolean = false,
    val canModify: Boolean = false,
    val canApprove: Boolean = false,
    val employeeId: String? = null,
    val employeeName: String? = null,
    val dateCreated: Date? = null,
    val status: String? = null,
    val description: String? = null,
    val statusUpdatedByUser: String? = null,
    val statusUpdateNotes: String? = null,
    val dateStatusUpdated: String? = null,
    val lineItems: List<LineItemDto> = emptyList(),
    val attachmentExpenseList: List<AttachmentExpenseDto> = emptyList(),
    val newAttachmentExpenseList: List<NewAttachmentExpense> = emptyList(),
) : Serializable
