/*
 * Holds one timesheet as an immutable data class: its ids and display names, dates, duration
 * totals, breaks, attachment and sync flags, plus the response fields timeMsReceived and error
 * that it overrides from BaseResponse as mutable vars. The Status annotation limits statusId to
 * the companion's status constants.
 */
package au.com.lordaro.torrinix.android.timesheet.model

import android.support.annotation.IntDef
import com.torrinix.service.BaseResponse
import com.torrinix.service.attachment.AttachmentDto
import com.torrinix.service.timesheet.TimesheetBreakDto
import java.util.Date

/**
 * startDate and endDate are the only constructor parameters without defaults, so every caller must
 * pass them. Because timeMsReceived and error are constructor properties, they count in the
 * generated equals, hashCode and copy.
 */
data class Timesheet(
    val id: Long = 0L,
    val canDelete: Boolean = false,
    val employeeName: String? = null,
    val employeeId: Long = 0L,
    val locationId: Long = 0L,
    val workTypeId: Long = 0L,
    val classificationId: Long = 0L,
    val classificationName: String? = null,
    val workTypeName: String? = null,
    val locationName: String? = null,
    val unitType: String? = null,
    val isUnitBasedWorkType: Boolean = false,
    val isUnitBasedWorkTypeUser: Boolean = false,
    val payRunId: Long = 0L,
    val attachment: AttachmentDto? = null,
    val startDate: Date,
    val endDate: Date,
    val submittedStart: String? = null,
    val submittedEnd: String? = null,
    val units: Float = 0.0f,
    @Status val statusId: Int = 0,
    val status: String? = null,
    val paySlipUrl: String? = null,
    val breaks: List<TimesheetBreakDto> = listOf(),
    val comments: String? = null,
    val externalReferenceId: String? = null,
    val source: String? = null,
    val payCategoryId: Long = 0L,
    val isLocked: Boolean = false,
    val discard: Boolean = false,
    val synched: Boolean = true,
    val syncAttempted: Boolean = false,
    val syncError: String? = null,
    val shiftConditionIdList: List<Long> = listOf(),
    val markedAsDeleted: Boolean = false,
    val workDurationInMinutes: Long = 0L,
    val breaksDurationInMinutes: Long = 0L,
    val totalDurationInMinutes: Long = 0L,
    val canEdit: Boolean = false,
    val canApproveOrDecline: Boolean = false,
    override var timeMsReceived: Long = 0L,
    override var error: Throwable? = null

) : BaseResponse() {
    // Status codes from 0 to 4 match the four text labels for 1 to 4, and 0 has no label. The
    // negative codes -2, -3 and -4 are for syncing, sync error and draft.
    companion object {
        const val STATUS_MISSING = 0
        const val STATUS_SUBMITTED = 1
        const val STATUS_APPROVED = 2
        const val STATUS_REJECTED = 3
        const val STATUS_PROCESSED= 4
        const val STATUS_SYNC_ERROR = -3
        const val STATUS_SYNCING = -2
        const val STATUS_DRAFT = -4
        const val STATUS_LABEL_SUBMITTED = "Submitted"
        const val STATUS_LABEL_APPROVED = "Approved"
        const val STATUS_LABEL_REJECTED = "Rejected"
        const val STATUS_LABEL_PROCESSED = "Processed"
    }

    // The listed constants are the only values lint accepts for a parameter or property marked
    // @Status.
    @IntDef(
        STATUS_DRAFT,
        STATUS_MISSING,
        STATUS_SUBMITTED,
        STATUS_APPROVED,
        STATUS_REJECTED,
        STATUS_PROCESSED,
        STATUS_SYNC_ERROR,
        STATUS_SYNCING
    )
    // SOURCE retention drops the annotation after compilation, so the rule is checked only by lint
    // and never at runtime.
    @Retention(AnnotationRetention.SOURCE)
    annotation class Status

}
