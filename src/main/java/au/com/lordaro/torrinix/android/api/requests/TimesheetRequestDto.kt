/*
 * Builds the request body for a timesheet from a Timesheet model. Dates become ISO 8601 strings,
 * and empty values (zero classification or units, blank comments, no shift conditions) become
 * null.
 */
package au.com.lordaro.torrinix.android.api.requests

import au.com.lordaro.torrinix.android.timesheet.model.Timesheet
import au.com.lordaro.torrinix.android.util.DateFormats

class TimesheetRequestDto(timesheet: Timesheet) {
    var locationId: Long = timesheet.locationId
    var workTypeId: Long = timesheet.workTypeId
    /**
     * A zero id counts as no classification, so 0 maps to null and 7 stays 7.
     */
    var classificationId: Long? = if (timesheet.classificationId != 0L) timesheet.classificationId else null
    var start: String = DateFormats.ISO8601_DATE_FORMAT.format(timesheet.startDate)
    var end: String = DateFormats.ISO8601_DATE_FORMAT.format(timesheet.endDate)
    var units = if (timesheet.units != 0f) timesheet.units else null
    /**
     * Each break is converted in its original order into a new list, so the request does not share
     * the model's list.
     */
    var breaks: List<TimesheetRequestBreakDto> = ArrayList<TimesheetRequestBreakDto>().apply {
        timesheet.breaks.mapTo(this) { TimesheetRequestBreakDto(it) }
    }
    var comments = if (!timesheet.comments.isNullOrEmpty()) timesheet.comments else null
    var shiftConditionIds: List<Long>? = if (!timesheet.shiftConditionIdList.isEmpty()) timesheet.shiftConditionIdList else null
    var employeeId: Long? = timesheet.employeeId
}
