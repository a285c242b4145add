/*
 * Holds a timesheet's date range, its breaks and an optional location, with hand-written equality
 * over all four fields.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import java.util.Date

class TimesheetPeriod(val dateFrom: Date, val dateTo: Date, val breaks: List<BreakPeriod>, val locationId: Long?) {

    data class BreakPeriod(val from: Date, val to: Date) {

        override fun toString(): String {
            return "Break(from=$from, to=$to)"
        }
    }

    /**
     * Breaks are compared as lists, so the same breaks in a different order make two periods
     * unequal. BreakPeriod is a data class and compares by from and to.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimesheetPeriod) return false

        if (dateFrom != other.dateFrom) return false
        if (dateTo != other.dateTo) return false
        if (breaks != other.breaks) return false
        if (locationId != other.locationId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dateFrom.hashCode()
        result = 31 * result + dateTo.hashCode()
        result = 31 * result + breaks.hashCode()
        // A null locationId hashes as 0, which agrees with equals treating two nulls as equal.
        result = 31 * result + (locationId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LeaveAppliedTo(dateFrom=$dateFrom, dateTo=$dateTo, breaks=$breaks, locationId=$locationId)"
    }
}
