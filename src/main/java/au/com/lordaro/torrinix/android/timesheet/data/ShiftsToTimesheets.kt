/*
 * Converts a list of ShiftDto into draft timesheets, one per shift and in the same order.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import au.com.lordaro.torrinix.android.timesheet.accessmap.toTimesheet
import com.torrinix.service.shift.ShiftDto
import com.torrinix.service.timesheet.Timesheet
import io.reactivex.functions.Function

internal object ShiftsToTimesheets : Function<List<ShiftDto>, List<Timesheet>> {

    @Throws(Exception::class)
    override fun apply(shifts: List<ShiftDto>): List<Timesheet> {
        // The list is presized to the input length because exactly one timesheet is added per
        // shift, and an empty input gives an empty list.
        val draftTimesheets = ArrayList<Timesheet>(shifts.size)
        for (shiftDto in shifts) {
            draftTimesheets.add(shiftDto.toTimesheet().toDraft())
        }

        return draftTimesheets
    }

}
