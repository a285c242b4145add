/*
 * Adds an optional timesheet summary to the server timesheet and extends equality and hashing to
 * include it.
 */
package com.torrinix.service.timesheet

class ServerTimesheetDtoWithSummaryDto : ServerTimesheetDto() {
    var timesheetSummary: TimesheetsSummaryDto? = null

    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        if (other !is ServerTimesheetDtoWithSummaryDto) return false
        // The parent's equals checks every inherited field, so only the summary remains to
        // compare.
        if (!super.equals(other)) return false

        if (timesheetSummary != other.timesheetSummary) return false

        return true
    }

    override fun hashCode() : Int {
        var result = super.hashCode()
        result = 31 * result + (timesheetSummary?.hashCode() ?: 0)
        return result
    }
}
