/*
 * Holds one timesheet as a Serializable value: ids, names, times, breaks, attachment, durations,
 * permission flags and employment dates. From these it works out which manager warning applies.
 * getWarningStatusForManager first requires isPendingApproval, a case-insensitive match of status
 * against "Submitted". It then picks a warning from whether a classification id and shift
 * conditions are set.
 */
package au.com.lordaro.torrinix.android.timesheet.model

import com.torrinix.service.attachment.AttachmentDto
import com.torrinix.service.timesheet.TimesheetBreakDto
import java.io.Serializable
import java.util.Date

/**
 * Only businessId, employeeId, startDate and endDate have no defaults. Ids default to 0 and names
 * to null. timeInserted reads the clock at construction, so two otherwise equal requests built at
 * different moments do not compare equal.
 */
data class TimesheetRequest (

        val id : Long = 0,
        val canDelete : Boolean = false,

        val businessId: Long,
        val employeeName : String? = null,
        val employeeId: Long,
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
        val startDate: Date,
        val endDate: Date,
        val submittedStart: String? = null,
        val submittedEnd: String? = null,
        val units: Float = 0f,
        val status: String? = null,
        val paySlipUrl: String? = null,
        val payScheduleId: Long = 0,
        val payScheduleName: String? = null,
        val breaks: List<TimesheetBreakDto> = listOf(),
        val attachment: AttachmentDto? = null,
        val newAttachmentFileName: String? = null,
        val comments: String? = null,
        val externalReferenceId: String? = null,
        val leaveRequestId: Long? = null,
        val source: String? = null,
        val payCategoryId: Long = 0L,
        val isLocked: Boolean = false,

        val discard: Boolean = false,
        val shiftConditionIdList: List<Long> = listOf(),
        val markedAsDeleted: Boolean = false,
        val workDurationInMinutes: Long = 0,
        val breaksDurationInMinutes: Long = 0,
        val totalDurationInMinutes: Long = 0,
        val canEdit: Boolean = false,
        val cost: String? = null,
        val costFormatted: String? = null,
        val canViewCosts: Boolean = false,
        val canApproveOrDecline: Boolean = false,
        val isOverlapping: Boolean = false,
        val overdrawsLeave: Boolean = false,

        val employeeStartDate: Date? = null,
        val terminationDate: Date? = null,

        val timeInserted: Long = System.currentTimeMillis()

): Serializable

internal fun TimesheetRequest.getWarningStatusForManager(): TimesheetWarningManager {
    return when {
        !isPendingApproval() -> {
            TimesheetWarningManager.None
        }
        // A classification id of 0 counts as no classification; with no shift conditions either, a
        // pending request needs no warning.
        classificationId == 0L && shiftConditionIdList.isEmpty() -> {
            TimesheetWarningManager.None
        }
        classificationId == 0L && shiftConditionIdList.isNotEmpty() -> {
            TimesheetWarningManager.ShiftConditionsOnly
        }
        classificationId != 0L && shiftConditionIdList.isEmpty() -> {
            TimesheetWarningManager.ClassificationOnly
        }
        else -> {
            // Reached only when a classification id is set and at least one shift condition is
            // present.
            TimesheetWarningManager.ShiftConditionsAndClassificationOnly
        }
    }
}

internal fun TimesheetRequest.isPendingApproval(): Boolean {
    // A null status gives false rather than throwing, so a request with no status never gets a
    // warning.
    return status?.equals("Submitted", true) ?: false
}
