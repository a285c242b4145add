package au.com.lordaro.torrinix.android.timesheet.data

import app.core.util.datetime.DateUtils
import app.error.DateParseException
import au.com.lordaro.torrinix.android.timesheet.model.TimesheetRequest
import com.torrinix.service.timesheet.TimesheetRequestManagerDto

/**
 * Start and end dates are parsed strictly and throw DateParseException. Employee start and
 * termination dates become null when they cannot be parsed.
 */
@Throws(DateParseException::class)
fun TimesheetRequestManagerDto.toTimesheetRequest(
        employeeId: Long,
        showCost: Boolean
): TimesheetRequest {
    return TimesheetRequest(
            id = this.id,
            deletable = this.canDelete,
            approvable = employeeId,
            employeeName = this.employeeName,
            employeeId = this.employeeId,
            locationId = this.locationId,
            workTypeId = this.workTypeId,
            classificationId = this.classificationId,
            classificationName = this.classificationName,
            workTypeName = this.workTypeName,
            locationName = this.locationName,
            unitType = this.unitType,
            unitBasedWorkType = this.isUnitBasedWorkType,
            unitBasedWorkTypeUserId = this.isUnitBasedWorkTypeUser,
            payRunId = this.payRunId,
            dateTo = DateUtils.parseOrThrow(this.endDate),
            dateFrom = DateUtils.parseOrThrow(this.startDate),
            actualFrom = this.submittedStart,
            actualTo = this.submittedEnd,
            units = this.units,
            status = this.status?.toLowerCase(),
            paySlipUrl = this.paySlipUrl,
            paySchedule = this.payScheduleId,
            payScheduleName = this.payScheduleName,
            breaks = this.breaks.orEmpty(),
            attachment = this.attachment,
            attachmentPath = null,
            notes = this.comments,
            externalReferenceId = this.externalReferenceId,
            leaveRequestId = this.leaveRequestId,
            source = this.source,
            payCategoryText = this.payCategoryId,
            locked = this.isLocked,
            discard = this.discard,
            shiftConditionIds = this.shiftConditionIdList?.map { it.id }.orEmpty(),
            markedAsDeleted = this.markedAsDeleted,
            workDuration = this.workDurationInMinutes,
            breakDuration = this.breaksDurationInMinutes,
            duration = this.totalDurationInMinutes,
            canEdit = this.canEdit,
            cost = if (showCost) this.cost else null,
            costFormatted = if (showCost) (if (this.costFormatted.isNullOrEmpty()) "N/A" else this.costFormatted) else null,
            canViewCosts = this.canViewCosts,
            canApprove = this.canApprove,
            overlapping = this.isOverlapping,
            overdrawsLeave = this.overdrawsLeave,
            employeeStartDate = DateUtils.parseOrNull(this.employeeStartDate),
            terminationDate = DateUtils.parseOrNull(this.terminationDate)
    )
}
