/*
 * Replaces any ListTimesheet emission with the fixed value given at construction, so a stream can
 * continue with an unrelated result.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.timesheet.ListTimesheet
import io.reactivex.functions.Function

internal class ConstantMapper<T>(private val value: T) : Function<ListTimesheet, T> {

    @Throws(Exception::class)
    override fun apply(it: ListTimesheet): T {
        return value
    }

}
