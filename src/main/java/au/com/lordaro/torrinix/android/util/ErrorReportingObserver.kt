/*
 * All four callbacks have defaults, so subclasses override only what they need; with a null
 * errorLogger, which is the default, errors are dropped silently.
 */
package au.com.lordaro.torrinix.android.util

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * A convenience class that logs errors in a common way.
 */
abstract class ErrorReportingObserver<T : Any>(tag: String, val errorLogger: AnalyticsTracker? = null) : Observer<T> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T) {}

    override fun onError(e: Throwable) {
        errorLogger?.recordException(e)
    }

    override fun onComplete() {}
}
