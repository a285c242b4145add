/*
 * Defines an immutable timesheet record that also serves as a load result, carrying a receive time
 * and an optional error from LoadResult. Status is stored as a plain Int id, and the companion
 * object lists the known ids and their display labels.
 */
package com.torrinix.service.timesheet

import app.network.api.LoadResult
import com.torrinix.service.attachment.AttachmentDto
import java.util.Date
import kotlin.annotation.AnnotationRetention

/**
 * Only startDate and endDate lack defaults, so every construction must supply both. Because
 * timeMsReceived and error are declared in the primary constructor, they take part in data-class
 * equals and hashCode, so two otherwise identical timesheets received at different times compare
 * unequal.
 */
data class Timesheet(
    val id: Long = 0,
    val canDelete: Boolean = false,
    val employeeName: String? = null,
    val employeeId: Long = 0,
    val locationId: Long = 0,
    val workTypeId: Long = 0,
    val classificationId: Long = 0,
    val classificationName: String? = null,
    val workTypeName: String? = null,
    val locationName: String? = null,
    val unitType: String? = null,
    val isUnitBasedWorkType: Boolean = false,
    val isUnitBasedWorkTypeUser: Boolean = false,
    val payRunId: Long = 0,
    val attachment: AttachmentDto? = null,
    val newAttachmentFileName: String? = null,
    val startDate: Date,
    val endDate: Date,
    val submittedStart: String? = null,
    val submittedEnd: String? = null,
    val units : Float = 0.0f,

    @Status
    val statusId: Int = STATUS_MISSING,
    val status: String? = null,

    val paySlipUrl: String? = null,
    val breaks: List<TimesheetBreakDto> = emptyList(),
    val comments: String? = null,
    val externalReferenceId: String? = null,
    val leaveRequestId: Long? = null,
    val source: String? = null,
    val payCategoryId: Long = 0,
    val isLocked: Boolean = false,
    val discard: Boolean = false,
    val synched: Boolean = true,
    val syncAttempted: Boolean = false,
    val syncError: String? = null,

    val shiftConditionIdList: List<Long> = emptyList(),
    val markedAsDeleted: Boolean = false,

    val workDurationInMinutes: Long = 0,
    val breaksDurationInMinutes: Long = 0,
    val totalDurationInMinutes: Long = 0,
    val canEdit: Boolean = false,
    val canApproveOrDecline: Boolean = false,

    override var timeMsReceived: Long = 0L,
    override var error: Throwable? = null
) : LoadResult() {

    // SOURCE retention discards this annotation at compile time, so nothing stops statusId from
    // holding an Int outside the constants below.
    @Retention(AnnotationRetention.SOURCE)
    annotation class Status

    companion object {
        const val EXTERNAL_REFERENCE_PREFIX_ROSTER = "RS-"
        const val EXTERNAL_REFERENCE_PREFIX_LEAVE = "LR-"

        /**
         * Zero is the default statusId when none is given.
         */
        const val STATUS_MISSING = 0

        /**
         * Draft, syncing and sync-error ids are negative, which keeps them apart from the positive
         * ids that have display labels.
         */
        const val STATUS_DRAFT = -4

        const val STATUS_SYNCING = -2
        const val STATUS_SYNC_ERROR = -3

        const val STATUS_SUBMITTED = 1

        const val STATUS_APPROVED = 2
        const val STATUS_LABEL_APPROVED = "Approved"

        const val STATUS_REJECTED = 3
        const val STATUS_LABEL_REJECTED = "Rejected"

        const val STATUS_PROCESSED = 4
        const val STATUS_LABEL_PROCESSED = "Processed"

        /**
         * The submitted label pairs with STATUS_SUBMITTED = 1, even though it is declared apart
         * from that id.
         */
        const val STATUS_LABEL_SUBMITTED = "Submitted"
    }
}
