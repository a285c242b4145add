package com.torrinix.service.timesheet

import app.datetime.DatePattern
import app.datetime.toDate

object TimesheetTransformer {

    /**
     * This copies fields one to one. Only start and end are parsed, through parseOrNull, and
     * submittedStart and submittedEnd pass through as they came. A few fields change name:
     * isUnitBasedWorkType becomes unitBasedWorkType, discard becomes isDiscard, and
     * shiftConditionIds becomes shiftConditionsIds.
     */
    fun toTimesheet(dto: ServerTimesheetDto): Timesheet {
        return Timesheet(
            id = dto.id,
            canDelete = dto.canDelete,
            employeeName = dto.employeeName,
            employeeId = dto.employeeId,
            locationId = dto.locationId,
            workTypeId = dto.workTypeId,
            classificationId = dto.classificationId,
            classificationName = dto.classificationName,
            workTypeName = dto.workTypeName,
            locationName = dto.locationName,
            unitType = dto.unitType,
            unitBasedWorkType = dto.isUnitBasedWorkType,
            payRunId = dto.payRunId,
            start = parseOrNull(
                dto.start,
                DatePattern.ISO_8601
            ),
            end = parseOrNull(
                dto.end,
                DatePattern.ISO_8601
            ), submittedStart = dto.submittedStart,
            submittedEnd = dto.submittedEnd,
            units = dto.units,
            statusId = dto.statusId,
            status = dto.status,
            paySlipUrl = dto.paySlipUrl,
            breaks = dto.breaks,
            comments = dto.comments,
            externalReferenceId = dto.externalReferenceId,
            leaveRequestId = dto.leaveRequestId,
            source = dto.source,
            payCategoryId = dto.payCategoryId,
            isLocked = dto.isLocked,
            isDiscard = dto.discard,
            canEdit = dto.canEdit,
            attachment = dto.attachment,
            shiftConditionsIds = dto.shiftConditionIds,
            workDurationInMinutes = dto.workDurationInMinutes,
            breaksDurationInMinutes = dto.breaksDurationInMinutes,
            totalDurationInMinutes = dto.totalDurationInMinutes
        )
    }

}
