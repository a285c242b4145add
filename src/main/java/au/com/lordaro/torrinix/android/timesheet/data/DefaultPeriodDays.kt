/*
 * Supplies the default timesheet period length in days as a Single, based on the stored display
 * length preference.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import au.com.lordaro.torrinix.android.util.SessionPreferences
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.concurrent.Callable

internal object DefaultPeriodDays : Callable<SingleSource<out Int>> {
    override fun call(): SingleSource<out Int> {
        val currentWeeks = SessionPreferences.getTimesheetDisplayLength()
        // A stored value of 0 gives 7 days, and any other value, not only 1, gives 14.
        return Single.just(
            if (currentWeeks == 0) 7 else 14
        )
    }
}
