/*
 * Maps between the server's timesheet request records and the app's models. One function turns a
 * manager DTO into a TimesheetRequest, parsing its dates and hiding costs unless asked. The other
 * turns a local Timesheet into the DTO sent on save, dropping zero or empty optional fields and
 * choosing which attachment data to send.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import app.datetime.DatePattern
import app.datetime.parseOrThrow
import app.datetime.prettyPrint
import app.datetime.toDate
import app.error.DateParseException
import au.com.lordaro.torrinix.android.timesheet.model.TimesheetRequest
import com.torrinix.service.timesheet.Timesheet
import com.torrinix.service.timesheet.TimesheetAttachmentDto
import com.torrinix.service.timesheet.TimesheetRequestBreakDto
import com.torrinix.service.timesheet.TimesheetRequestDto
import com.torrinix.service.timesheet.TimesheetRequestManagerDto

/**
 * businessId comes from the caller, not from the DTO. When showCost is false, cost and
 * costFormatted are both null. When it is true, a null or empty costFormatted becomes "N/A".
 */
@Throws(DateParseException::class)
fun TimesheetRequestManagerDto.toTimesheetRequest(
        businessId: Long,
        showCost: Boolean
): TimesheetRequest {
    // Null breaks and shift conditions become empty lists, status is lowercased,
    // newAttachmentFileName always starts as null, and the DTO's canApprove feeds
    // canApproveOrDecline.
    return TimesheetRequest(
            id = this.id,
            canDelete = this.canDelete,
            businessId = businessId,
            employeeName = this.employeeName,
            employeeId = this.employeeId,
            locationId = this.locationId,
            workTypeId = this.workTypeId,
            classificationId = this.classificationId,
            classificationName = this.classificationName,
            workTypeName = this.workTypeName,
            locationName = this.locationName,
            unitType = this.unitType,
            isUnitBasedWorkType = this.isUnitBasedWorkType,
            isUnitBasedWorkTypeUser = this.isUnitBasedWorkTypeUser,
            payRunId = this.payRunId,
            endDate = this.endDate.parseOrThrow(),
            startDate = this.startDate.parseOrThrow(),
            submittedStart = this.submittedStart,
            submittedEnd = this.submittedEnd,
            units = this.units,
            status = this.status?.toLowerCase(),
            paySlipUrl = this.paySlipUrl,
            payScheduleId = this.payScheduleId,
            payScheduleName = this.payScheduleName,
            breaks = this.breaks.orEmpty(),
            attachment = this.attachment,
            newAttachmentFileName = null,
            comments = this.comments,
            externalReferenceId = this.externalReferenceId,
            leaveRequestId = this.leaveRequestId,
            source = this.source,
            payCategoryId = this.payCategoryId,
            isLocked = this.isLocked,
            discard = this.discard,
            shiftConditionIdList = this.shiftConditionIdList?.map { it.id }.orEmpty(),
            markedAsDeleted = this.markedAsDeleted,
            workDurationInMinutes = this.workDurationInMinutes,
            breaksDurationInMinutes = this.breaksDurationInMinutes,
            totalDurationInMinutes = this.totalDurationInMinutes,
            canEdit = this.canEdit,
            cost = if (showCost) this.cost else null,
            costFormatted = if (showCost) (if (this.costFormatted.isNullOrEmpty()) "N/A" else this.costFormatted) else null,
            canViewCosts = this.canViewCosts,
            canApproveOrDecline = this.canApprove,
            isOverlapping = this.isOverlapping,
            overdrawsLeave = this.overdrawsLeave,
            employeeStartDate = this.employeeStartDate.toDate(),
            terminationDate = this.terminationDate.toDate()
    )
}

/**
 * A zero classificationId, zero units, empty comments and an empty shift-condition list are all
 * sent as null. So the 0 that toTimesheet gives a shift with no classification reaches the server
 * as null. Dates go out in ISO 8601.
 */
internal fun Timesheet.toTimesheetRequestDto(newAttachment: AttachmentApi.Attachment?) = TimesheetRequestDto(
        locationId = locationId,
        workTypeId = workTypeId,
        classificationId = classificationId.takeIf { it != 0L },
        start = startDate.prettyPrint(DatePattern.ISO_8601),
        end = endDate.prettyPrint(DatePattern.ISO_8601),
        units = units.takeIf { it != 0f },
        breaks = breaks.map { TimesheetRequestBreakDto(it) },
        comments = comments?.takeIf { it.isNotEmpty() },
        shiftConditionIds = shiftConditionIdList.takeIf { it.isNotEmpty() },
        externalReferenceId = externalReferenceId,
        leaveRequestId = leaveRequestId,
        employeeId = employeeId,
        attachment = newAttachment?.let {
            // A newly picked attachment takes priority and is sent whole, with its name and Base64
            // data.
            TimesheetAttachmentDto(friendlyName = it.name, data = it.data)
        } ?: if (attachment?.isDeleted == true) {
            // Without a new file, an existing attachment marked deleted is sent as its id with
            // isDeleted set.
            TimesheetAttachmentDto(
                    isDeleted = true,
                    id = attachment!!.id
            )
        } else if (leaveRequestId != null && attachment != null) {
            // An existing attachment is re-sent by id only when the timesheet has a
            // leaveRequestId. An unchanged attachment on a timesheet without one sends no
            // attachment at all.
            TimesheetAttachmentDto(
                    id = attachment?.id
            )
        } else null
)
