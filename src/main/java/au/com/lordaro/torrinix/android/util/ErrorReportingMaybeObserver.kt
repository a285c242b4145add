/*
 * A Maybe observer base where success, empty completion and subscription do nothing by default,
 * and any error goes to the tracker when one is given.
 */
package au.com.lordaro.torrinix.android.util

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable

abstract class ErrorReportingMaybeObserver<T : Any>(tag: String, private val errorLogger: AnalyticsTracker?) : MaybeObserver<T> {
    override fun onSuccess(t: T) {}

    override fun onError(e: Throwable) {
        errorLogger?.recordException(e)
    }

    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}
}
