package au.com.lordaro.torrinix.android.timesheet.data

import app.datetime.DatePattern
import app.core.date.format.formatDate
import com.torrinix.service.timesheet.Timesheet
import com.torrinix.service.timesheet.TimesheetAttachmentDto
import com.torrinix.service.timesheet.TimesheetRequestBreakDto
import com.torrinix.service.timesheet.TimesheetRequestDto

/**
 * Zero ids, zero units and empty comment or lists are sent as null rather than as empty values.
 */
internal fun Timesheet.toTimesheetRequestDto(newAttachment: AttachmentApi.Attachment?) = TimesheetRequestDto(
        locationId = locationId,
        workTypeId = workTypeId,
        classificationId = classificationId.takeIf { it != 0L },
        startDate = startDate.formatDate(DatePattern.ISO_8601),
        endDate = endDate.formatDate(DatePattern.ISO_8601),
        units = units.takeIf { it != 0f },
        breakList = breaks.map { TimesheetRequestBreakDto(it) },
        comment = comments?.takeIf { it.isNotEmpty() },
        shiftConditionIdList = shiftConditionIdList.takeIf { it.isNotEmpty() },
        externalReferenceId = externalReferenceId,
        leaveRequestId = leaveRequestId,
        employeeId = employeeId,
        attachment = newAttachment?.let {
            // A newly chosen attachment takes precedence over any existing one.
            TimesheetAttachmentDto(name = it.name, data = it.data)
        } ?: if (attachment?.isDeleted == true) {
            // Otherwise a deleted existing attachment is sent by id only, flagged deleted.
            TimesheetAttachmentDto(
                    isDeleted = true,
                    id = attachment!!.id
            )
        } else if (leaveRequestId != null && attachment != null) {
            // With a leave request, the existing attachment id is sent again; otherwise no
            // attachment.
            TimesheetAttachmentDto(
                    id = attachment?.id
            )
        } else null
)
