/*
 * Base CompletableObserver that logs every error through logThrowable with a fixed tag and the
 * given reporter. It ignores subscription and completion.
 */
package au.com.lordaro.torrinix.android.util.rx

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.util.logThrowable
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

open class LoggingCompletableObserver(private val reporter: AnalyticsTracker) : CompletableObserver {
  /**
   * The disposable is not kept, so this observer cannot cancel.
   */
  override fun onSubscribe(disposable: Disposable) {

  }

  override fun onError(throwable: Throwable) {
    logThrowable(throwable, "TorriNixCompletableObserver", analytics = reporter)
  }

  override fun onComplete() {

  }
}
