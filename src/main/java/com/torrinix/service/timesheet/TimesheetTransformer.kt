/*
 * Converts one server timesheet DTO into the app's Timesheet model. It is called once per DTO when
 * getTimesheets maps a fetched list. It is a single stateless function on an object, so calls need
 * no setup or order.
 */
package com.torrinix.service.timesheet

import app.datetime.DatePattern
import app.datetime.toDate

object TimesheetTransformer {

    /**
     * This copies fields one to one. Only start and end are parsed, through toDate, into startDate
     * and endDate, and submittedStart and submittedEnd pass through as they came. One other field
     * changes name: shiftConditionIds becomes shiftConditionIdList.
     */
    fun toTimesheet(dto: ServerTimesheetDto): Timesheet {
        // If toDate returns null for start or end, the !! throws a NullPointerException. Inside
        // getTimesheets' map, that makes the whole Single fail instead of skipping the one entry.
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
            isUnitBasedWorkType = dto.isUnitBasedWorkType,
            payRunId = dto.payRunId,
            startDate = dto.start.toDate(
                DatePattern.ISO_8601
            )!!,
            endDate = dto.end.toDate(
                DatePattern.ISO_8601
            )!!, submittedStart = dto.submittedStart,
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
            discard = dto.discard,
            canEdit = dto.canEdit,
            attachment = dto.attachment,
            shiftConditionIdList = dto.shiftConditionIds,
            workDurationInMinutes = dto.workDurationInMinutes,
            breaksDurationInMinutes = dto.breaksDurationInMinutes,
            totalDurationInMinutes = dto.totalDurationInMinutes
        )
    }

}
