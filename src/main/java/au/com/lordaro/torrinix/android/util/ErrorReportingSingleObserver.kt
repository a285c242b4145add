/*
 * Leaves onSubscribe and onSuccess to subclasses and records errors through the tracker when one
 * is present.
 */
package au.com.lordaro.torrinix.android.util

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import io.reactivex.SingleObserver

abstract class ErrorReportingSingleObserver<T>(tag: String, private val errorLogger: AnalyticsTracker?) : SingleObserver<T> {

    override fun onError(e: Throwable) {
        errorLogger?.recordException(e)
    }
}
