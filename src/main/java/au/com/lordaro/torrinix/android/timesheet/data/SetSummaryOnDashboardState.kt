/*
 * Returns a copy of a DashboardDto with timesheetsSummary set to the constructor's summary; the
 * body is the same as SetSummaryOnDashboard, and other fields carry over.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.dashboard.DashboardDto
import com.torrinix.service.timesheet.TimesheetsSummaryDto

internal class SetSummaryOnDashboardState(
        private val summary: TimesheetsSummaryDto
) : (DashboardDto) -> DashboardDto {
    @Throws(Exception::class)
    override fun invoke(dashboard: DashboardDto): DashboardDto {
        return dashboard.copy(timesheetsSummary = summary)
    }
}
