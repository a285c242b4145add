/*
 * A Completable observer base whose only behaviour is passing errors to the optional tracker;
 * subclasses override onComplete to act on success.
 */
package au.com.lordaro.torrinix.android.util

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

abstract class ErrorReportingCompletableObserver(tag: String, private val errorLogger: AnalyticsTracker?) : CompletableObserver {

    override fun onSubscribe(d: Disposable) {}

    override fun onError(e: Throwable) {
        errorLogger?.recordException(e)
    }

    override fun onComplete() {}
}
