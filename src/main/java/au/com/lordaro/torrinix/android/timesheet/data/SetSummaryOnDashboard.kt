/*
 * Builds the result with copy, so the incoming DashboardDto stays unchanged and every field other
 * than timesheetsSummary carries over.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.dashboard.DashboardDto
import com.torrinix.service.timesheet.TimesheetsSummaryDto

/**
 * Sets the given [TimesheetsSummaryDto] on a [DashboardDto].
 */
internal class SetSummaryOnDashboard(private val summary: TimesheetsSummaryDto) : (DashboardDto) -> DashboardDto {

    @Throws(Exception::class)
    override fun invoke(dashboard: DashboardDto): DashboardDto {
        return dashboard.copy(timesheetsSummary = summary)
    }

}
