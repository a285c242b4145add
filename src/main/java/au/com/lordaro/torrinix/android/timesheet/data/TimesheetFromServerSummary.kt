/*
 * Converts a server timesheet DTO with summary into a Timesheet through
 * TimesheetTransformer.toTimesheet, for use as an RxJava map step.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.timesheet.ServerTimesheetDtoWithSummaryDto
import com.torrinix.service.timesheet.Timesheet
import com.torrinix.service.timesheet.TimesheetTransformer
import io.reactivex.functions.Function

internal object TimesheetFromServerSummary : Function<ServerTimesheetDtoWithSummaryDto, Timesheet> {

    @Throws(Exception::class)
    override fun apply(serverTimesheetDtoWithSummary: ServerTimesheetDtoWithSummaryDto): Timesheet {
        // An exception thrown by the transformer ends the stream with that error.
        return TimesheetTransformer.toTimesheet(serverTimesheetDtoWithSummary)
    }

}
