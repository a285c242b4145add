/*
 * Recovers from an error by logging it with the timesheet's id and then emitting the Timesheet
 * given at construction.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import android.util.Log
import com.torrinix.service.timesheet.Timesheet
import io.reactivex.functions.Function

internal class FallbackTimesheet(private val timesheet: Timesheet) : Function<Throwable, Timesheet> {

    @Throws(Exception::class)
    override fun apply(it: Throwable): Timesheet {
        Log.e("Timesheet", "failed timesheet " + timesheet.id, it)
        return timesheet
    }

}
