/*
 * Counts requests in flight and drives a loading flag. Starting a request sets the flag true and
 * restarts the fallback timer, and finishing one publishes the lowered count. The flag goes false
 * and the count resets to zero when a published count stays at zero for 500 ms, or when the
 * fallback timer fires. Count changes and the reset are synchronized on the interceptor.
 */
package au.com.lordaro.torrinix.android.network

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class LoadingIndicatorInterceptor : Interceptor {

    @Volatile
    private var requestCount = 0

    private var hideTimer: Disposable? = null

    // Observable that tracks if request is running
    private val loadingSubject = BehaviorSubject.createDefault<Boolean>(false)
    private val countSubject = BehaviorSubject.create<Int>()

    init {
        // A request that starts inside the 500 ms window raises the live count, so the filter
        // drops the stale zero and the flag stays on.
        countSubject.debounce(500, TimeUnit.MILLISECONDS)
            .filter { requestCount == 0 && requestCount == it }
            .subscribe(createHideObserver())
    }

    @Synchronized
    private fun endRequest() = countSubject.onNext(--requestCount)

    @Synchronized
    private fun beginRequest() {
        requestCount++
        loadingSubject.onNext(true)
        scheduleHide()
    }

    private fun createHideObserver(): Consumer<Int> {
        return Consumer {
            synchronized(this@LoadingIndicatorInterceptor) {
                requestCount = 0
                loadingSubject.onNext(false)
            }
        }
    }

    // fallback: hide the indicator 15 seconds after the last request started
    private fun scheduleHide() {
        hideTimer?.apply {
            if (!isDisposed) {
                dispose()
            }
        }

        hideTimer = Single.just(requestCount).delay(15, TimeUnit.SECONDS).subscribe(createHideObserver())
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()

        beginRequest()

        val response: Response
        try {
            response = chain.proceed(request)
        } finally {
            // Runs even when proceed throws, so failed calls still lower the count.
            endRequest()
        }
        return response
    }
}
