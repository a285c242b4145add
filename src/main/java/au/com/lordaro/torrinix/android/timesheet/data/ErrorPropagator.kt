/*
 * Ignores the Long it receives and always emits the Throwable given at construction as a failed
 * Single, so that flatMap step fails with that error.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.timesheet.Timesheet
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class ErrorPropagator(private val throwable: Throwable) : Function<Long, SingleSource<out Timesheet>> {

    @Throws(Exception::class)
    override fun apply(it: Long): SingleSource<out Timesheet> {
        return Single.error(throwable)
    }

}
