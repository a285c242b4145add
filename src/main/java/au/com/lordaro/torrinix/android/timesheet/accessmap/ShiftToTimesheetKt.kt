/*
 * Turns a shift into a new local Timesheet by copying its breaks, parsing its ISO 8601 start and
 * end, and getting the work time from TimesheetCalculator.
 */
package au.com.lordaro.torrinix.android.timesheet.accessmap

import app.datetime.DatePattern
import app.datetime.parseOrThrow
import com.torrinix.service.shift.ShiftDto
import com.torrinix.service.timesheet.Timesheet
import com.torrinix.service.timesheet.TimesheetBreakDto

fun ShiftDto.toTimesheet(): Timesheet {
    // Each copied break gets the id -1L.
    val breaks = breaks.map { TimesheetBreakDto(-1L, it.startTime, it.endTime) }

    val startTime = startTime.parseOrThrow(DatePattern.ISO_8601)
    val endTime = endTime.parseOrThrow(DatePattern.ISO_8601)
    // A null result (an unset date, or an end before the start) becomes 0.
    val durationMillis = TimesheetCalculator.calculateWorkDuration(startTime, endTime, breaks) ?: 0L
    // Integer division rounds down to whole minutes, so 27,059,999 ms gives 450.
    val durationInMinutes = durationMillis / 60000

    // The timesheet gets a random negative id, while externalReferenceId keeps the shift's own id
    // as "RS-<id>".
    return Timesheet(
            id = TimesheetCalculator.generateNegativeId(),
            employeeName = employeeName,
            locationId = locationId ?: 0L,
            workTypeId = workTypeId ?: 0L,
            classificationId = classificationId ?: 0L,
            classificationName = classificationName,
            workTypeName = workTypeName,
            locationName = locationName,
            startDate = startTime,
            endDate = endTime,
            breaks = breaks,
            comments = notes,
            externalReferenceId = "RS-$id",
            workDurationInMinutes = durationInMinutes,
            canDelete = true
    )
}
