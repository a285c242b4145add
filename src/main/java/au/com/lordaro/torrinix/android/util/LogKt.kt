package au.com.lordaro.torrinix.android.util

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker

/**
 * Records only through firebaseLogger; when no logger is given, nothing happens.
 */
fun Throwable.logThrowable(tag: String, message: String? = this.message, firebaseLogger: AnalyticsTracker? = null) {
    firebaseLogger?.recordException(this)
}
fun String.logMessage(tag: String) {
}
