/*
 * Looks up the timesheet whose id matches the constructor id in a ListTimesheet and emits it as a
 * Single.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.timesheet.ListTimesheet
import com.torrinix.service.timesheet.Timesheet
import io.reactivex.Observable
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

internal class FindTimesheetById(private val id: Long) : Function<ListTimesheet, SingleSource<out Timesheet>> {

    @Throws(Exception::class)
    override fun apply(listTimesheet: ListTimesheet): SingleSource<out Timesheet> {
        // Streams the list, keeps the matches and reduces them to one item; singleOrError fails
        // with NoSuchElementException when nothing matches and with IllegalArgumentException when
        // several match.
        return Observable.fromIterable(listTimesheet.timesheetList)
            .filter(object : Predicate<Timesheet> {
                @Throws(Exception::class)
                override fun test(timesheet: Timesheet): Boolean {
                    return timesheet.id == id
                }
            })
            .singleOrError()
    }
}
