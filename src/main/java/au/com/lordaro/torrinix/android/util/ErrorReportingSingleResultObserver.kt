/*
 * A Single observer base with no-op subscription and success handlers; onError records to
 * errorLogger, which defaults to null, and errors are then dropped.
 */
package au.com.lordaro.torrinix.android.util

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * A convenience class that logs errors in a common way.
 */
abstract class ErrorReportingSingleResultObserver<T : Any>(tag: String, val errorLogger: AnalyticsTracker? = null) : SingleObserver<T> {

    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(t: T) {}

    override fun onError(e: Throwable) {
        errorLogger?.recordException(e)
    }
}
