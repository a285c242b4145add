/*
 * Stateless timesheet helper. It works out work time net of breaks and reads edit and delete
 * rights from an access level or a timesheet. It also finds the fixed-length period that holds a
 * given day, makes random negative ids, and maps known server sync-error strings to short
 * messages. The error lists and toErrorMessage match on the same literal strings, so they must
 * change together.
 */
package au.com.lordaro.torrinix.android.timesheet.accessmap

import app.date.DateUtils
import app.date.toDate
import au.com.lordaro.torrinix.android.feature.flags.AccessLevel
import au.com.lordaro.torrinix.android.model.DateRange
import com.torrinix.service.timesheet.DateNotSet
import com.torrinix.service.timesheet.Timesheet
import com.torrinix.service.timesheet.TimesheetBreakDto
import java.util.Calendar
import java.util.Date
import java.util.Random
import kotlin.math.max

object TimesheetCalculator {

    val approvedErrors = listOf("Timesheets with status of Approved cannot be edited",
            "Timesheets with status of Approved cannot be deleted")

    val rejectedErrors = listOf("Timesheets with status of Rejected cannot be edited")

    /**
     * Returns milliseconds. A break missing its start or end is skipped. Example: 09:00–17:00 is
     * 28,800,000 ms, and a 30-minute break (1,800,000) leaves 27,000,000. If the breaks add up to
     * more than the shift, the result is clamped to 0.
     */
    fun calculateWorkDuration(startTime: Date, endTime: Date, breaks: List<TimesheetBreakDto>): Long? {
        if (endTime is DateNotSet ||
                startTime is DateNotSet) {
            return null
        }

        val workTime: Long = endTime.time - startTime.time
        if (workTime < 0) {
            return null
        }

        val breakWorkTime = breaks
                .filter { it.start != null && it.end != null }
                .map { Pair(it.start!!.toDate(), it.end!!.toDate()) }
                .map { it.second.time - it.first.time }
                .sum()

        return max(0L, workTime - breakWorkTime)
    }

    /**
     * Only the five listed levels deny editing, and every other AccessLevel value allows it.
     */
    fun isEditAllowed(timesheetAccessLevel: AccessLevel) = when (timesheetAccessLevel) {
        AccessLevel.DISABLED,
        AccessLevel.READ_ONLY,
        AccessLevel.READ_AND_EDIT_KIOSK,
        AccessLevel.READ_AND_EDIT_CLOCK_ON,
        AccessLevel.READ_AND_EDIT_CLOCK_ON_AND_KIOSK -> false
        else -> true
    }

    /**
     * A null timesheet counts as deletable, and isEditable treats null the same way.
     */
    fun isDeletable(timesheet: Timesheet?) = timesheet == null || timesheet.canDelete

    fun isEditable(timesheet: Timesheet?) = timesheet == null || timesheet.canEdit

    @Suppress("SameParameterValue")
    fun getPeriodRange(
            periodLength: Int,
            endOfPeriod: Calendar,
            dayToIncludeInPeriod: Calendar
    ): DateRange {
        val possibleStart: Calendar = Calendar.getInstance()
        var from: Date? = null
        var to: Date? = null

        DateUtils.truncateTime(possibleStart)
        DateUtils.truncateTime(endOfPeriod)
        DateUtils.truncateTime(dayToIncludeInPeriod)

        // Shift the period by whole periods until it contains dayToIncludeInPeriod
        while (from == null || to == null) {
            // Each pass moves endOfPeriod by one whole period, so it keeps its alignment. The
            // caller's Calendar is changed in place.
            val daysBetween = DateUtils.daysBetween(dayToIncludeInPeriod.time, endOfPeriod.time)
            when {
                daysBetween >= periodLength -> endOfPeriod.add(Calendar.DAY_OF_YEAR, -periodLength)
                daysBetween < 0 -> endOfPeriod.add(Calendar.DAY_OF_YEAR, +periodLength)
                else -> {
                    // With end E, from is E - periodLength + 1 and to is E. For example,
                    // periodLength 14 and E on the 28th give the 15th to the 28th inclusive.
                    possibleStart.time = endOfPeriod.time
                    possibleStart.add(Calendar.DAY_OF_YEAR, -periodLength)
                    possibleStart.add(Calendar.DAY_OF_YEAR, +1)
                    from = possibleStart.time
                    possibleStart.add(Calendar.DAY_OF_YEAR, -1)
                    possibleStart.add(Calendar.DAY_OF_YEAR, periodLength)
                    to = possibleStart.time
                }
            }
        }

        return DateRange(from, to)
    }

    fun generateNegativeId(): Long {
        // nextInt returns 0 to Int.MAX_VALUE - 1, so ids run from -(Int.MAX_VALUE - 1) to 0.
        return -Random().nextInt(Int.MAX_VALUE).toLong()
    }

    fun toErrorMessage(error: String) = when (error) {
        "Timesheets with status of Rejected cannot be edited",
        "Timesheets with status of Approved cannot be edited" -> "Edit timesheet failed"
        "Timesheets with status of Approved cannot be deleted" -> "Delete timesheet failed"
        else -> "Invalid timesheet"
    }

    /**
     * True only for the three Approved/Rejected strings in the two lists, and false for any other
     * sync error.
     */
    fun hasSyncError(timesheet: Timesheet) = timesheet.syncError in approvedErrors || timesheet.syncError in rejectedErrors

    fun isSynched(timesheet: Timesheet) = timesheet.synched
}
