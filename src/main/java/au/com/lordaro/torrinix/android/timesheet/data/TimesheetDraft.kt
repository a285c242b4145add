/*
 * Turns a timesheet into an unlocked, editable copy with statusId -4 and status "Draft", keeping
 * every other field.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.timesheet.Timesheet

internal fun Timesheet.toDraft() = copyAsDraft()

private fun Timesheet.copyAsDraft() = this.copy(
        statusId = -4,
        status = "Draft",
        isLocked = false,
        canEdit = true
)
