/*
 * Error handler for a summary Single: a ReasonedException becomes an empty TimesheetsSummaryDto so
 * the chain continues, and any other Throwable is emitted again as the same error.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import app.error.types.ReasonedException
import com.torrinix.service.timesheet.TimesheetsSummaryDto
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal object SummaryFallback : Function<Throwable, SingleSource<out TimesheetsSummaryDto>> {
    @Throws(Exception::class)
    override fun apply(t: Throwable): SingleSource<out TimesheetsSummaryDto> {
        return if (t is ReasonedException) Single.just(TimesheetsSummaryDto()) else Single.error(t)
    }

}
