/*
 * Supplies, as a Single, a Calendar set to the timesheet entry period end stored in
 * SessionPreferences.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import au.com.lordaro.torrinix.android.util.SessionPreferences
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.Calendar
import java.util.concurrent.Callable

internal object CurrentCalendarProvider : Callable<SingleSource<out Calendar>> {

    @Throws(Exception::class)
    override fun call(): SingleSource<out Calendar> {
        val now = Calendar.getInstance()
        // The stored period end, not the current moment, becomes the calendar's time, while time
        // zone and locale stay the device defaults.
        now.time = SessionPreferences.getTimesheetEntryPeriodEnd()
        return Single.just(now)
    }

}
