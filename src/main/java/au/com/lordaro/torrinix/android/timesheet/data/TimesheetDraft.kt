package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.timesheet.Timesheet

internal fun Timesheet.toDraft() = copyAsDraft()

/**
 * Clears approval, lock and rejection so the copy is editable again.
 */
private fun Timesheet.copyAsDraft() = this.copy(
        isDraft = true,
        statusId = -4,
        statusCode = "Draft",
        isLocked = false,
        isApproved = false,
        approvedBy = null,
        canEdit = true,
        rejectionReason = null
)
