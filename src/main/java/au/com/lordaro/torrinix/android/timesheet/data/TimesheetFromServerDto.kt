/*
 * Maps a ServerTimesheetDtoWithSummaryDto to a Timesheet through TimesheetTransformer.toTimesheet,
 * the same conversion TimesheetFromServerSummary performs under a different parameter name.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.timesheet.ServerTimesheetDtoWithSummaryDto
import com.torrinix.service.timesheet.Timesheet
import com.torrinix.service.timesheet.TimesheetTransformer
import io.reactivex.functions.Function

internal object TimesheetFromServerDto : Function<ServerTimesheetDtoWithSummaryDto, Timesheet> {

    @Throws(Exception::class)
    override fun apply(it: ServerTimesheetDtoWithSummaryDto): Timesheet {
        return TimesheetTransformer.toTimesheet(it)
    }

}
