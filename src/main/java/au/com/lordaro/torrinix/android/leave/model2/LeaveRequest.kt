/*
 * Holds one leave request as an immutable, Serializable value covering the employee, the date
 * span, the category, unit totals, the status (as text and as flags), what the user may do with it
 * and an optional attachment.
 */
package au.com.lordaro.torrinix.android.leave.model2

import java.io.Serializable
import java.util.Date

/**
 * timeInserted defaults to the clock reading at construction, so two requests built from the same
 * data at different moments are not equal under the data-class equals. Each status boolean
 * defaults to false on its own, apart from the status string.
 */
data class LeaveRequest(
    val id: Long,
    val employeeId: Long,
    val employeeName: String,
    val businessId: Long,
    val fromDate: String,
    val toDate: String,
    val categoryId: Long,
    val categoryName: String,
    val totalUnits: Float?,
    val totalUnitType: String = "Hours",
    val hoursPerDay: Float,
    val terminationDate: Date? = null,
    val status: String,
    val notes: String? = null,
    val exceedsBalance: Boolean = false,
    val isApproved: Boolean = false,
    val isPending: Boolean = false,
    val isRejected: Boolean = false,
    val isDeclined: Boolean = false,
    val isCancelled: Boolean = false,
    val inProgress: Boolean = false,
    val canModify: Boolean = false,
    val canCancel: Boolean = false,
    val canApprove: Boolean = false,
    val attachmentId: Long? = null,
    val attachmentName: String? = null,
    val attachmentUrl: String? = null,
    val timeInserted: Long = System.currentTimeMillis()
) : Serializable
