/*
 * In a flatMap, turns an empty timesheet list into a failed Single with NoTimesheetFoundException
 * and passes a non-empty list through unchanged.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import au.com.lordaro.torrinix.android.timesheet.exception.NoTimesheetFoundException
import com.torrinix.service.timesheet.Timesheet
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal object EmptyListToError : Function<List<Timesheet>, SingleSource<out List<Timesheet>>> {

    @Throws(Exception::class)
    override fun apply(it: List<Timesheet>): SingleSource<out List<Timesheet>> {
        return if (it.isEmpty()) Single.error(NoTimesheetFoundException()) else Single.just(it)
    }

}
