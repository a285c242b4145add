package au.com.lordaro.torrinix.android.util

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker

/**
 * Records only through analytics; when no tracker is given, nothing happens.
 */
fun logThrowable(throwable: Throwable, tag: String, message: String? = throwable.message, analytics: AnalyticsTracker? = null) {
    analytics?.recordException(throwable)
}
fun String.logMessage(tag: String) {
}
