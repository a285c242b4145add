/*
 * Rx error consumer that hands each Throwable, with its message, the configured tag and an
 * optional tracker, to logThrowable; it is open so subclasses can override accept.
 */
package au.com.lordaro.torrinix.android.error

import android.annotation.SuppressLint
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.util.logThrowable
import io.reactivex.functions.Consumer

/**
 * Default Rx Consumer for Errors that prints logs
 */
open class ErrorLogConsumer(
    private val tag: String = "TorriNixThrowableConsumer",
    private val analytics: AnalyticsTracker? = null
) : Consumer<Throwable> {

    /**
     * The default tag has 25 characters, more than the lint LongLogTag limit of 23.
     */
    @SuppressLint("LongLogTag")
    override fun accept(throwable: Throwable) {
        logThrowable(throwable, tag, throwable.message, analytics)
    }
}
