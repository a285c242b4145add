/*
 * Holds one timesheet request's values. Only start, end and breaks must be given; the location and
 * work type IDs default to zero, and every other field defaults to null.
 */
package com.torrinix.service.timesheet

data class TimesheetRequestDto(
    var locationId: Long = 0,
    var workTypeId: Long = 0,
    var classificationId: Long? = null,
    var start: String,
    var end: String,
    var units: Float? = null,
    var shiftConditionIds: List<Long>? = null,
    var breaks: List<TimesheetRequestBreakDto>,
    var comments: String? = null,
    var externalReferenceId: String? = null,
    var leaveRequestId: Long? = null,
    var employeeId: Long? = null,
    val attachment: TimesheetAttachmentDto? = null
)
