/*
 * Base SingleObserver that logs every error through logThrowable with a fixed tag and reporter. It
 * ignores both the subscription and the success value.
 */
package au.com.lordaro.torrinix.android.util.rx

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.util.logThrowable
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

open class LoggingSingleObserver<T : Any>(private val reporter: AnalyticsTracker) : SingleObserver<T> {
  /**
   * The disposable is not stored, so subclasses must override this to cancel.
   */
  override fun onSubscribe(disposable: Disposable) {

  }

  override fun onError(throwable: Throwable) {
    logThrowable(throwable, "TorriNixSingleObserver", analytics = reporter)
  }

  override fun onSuccess(value: T) {

  }
}
