/*
 * Discards the incoming TimesheetsSummaryDto and emits the server DTO given at construction, so a
 * chain can fetch a summary and still continue with the earlier DTO.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.timesheet.ServerTimesheetDtoWithSummaryDto
import com.torrinix.service.timesheet.TimesheetsSummaryDto
import io.reactivex.functions.Function

internal class ReturnServerDtoMapper(
        private val serverDto: ServerTimesheetDtoWithSummaryDto
) : Function<TimesheetsSummaryDto, ServerTimesheetDtoWithSummaryDto> {

    @Throws(java.lang.Exception::class)
    override fun apply(it: TimesheetsSummaryDto): ServerTimesheetDtoWithSummaryDto {
        return serverDto
    }

}
