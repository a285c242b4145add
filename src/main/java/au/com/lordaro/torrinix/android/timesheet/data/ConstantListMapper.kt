/*
 * Maps any incoming timesheet list to the fixed list given at construction and ignores the input.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.timesheet.Timesheet
import io.reactivex.functions.Function

internal class ConstantListMapper(private val timesheets: List<Timesheet>) : Function<List<Timesheet>, List<Timesheet>> {

    @Throws(Exception::class)
    override fun apply(it: List<Timesheet>): List<Timesheet> {
        // Every call returns that same list instance.
        return timesheets
    }

}
