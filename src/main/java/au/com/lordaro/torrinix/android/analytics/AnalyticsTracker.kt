/*
 * The contract through which screens, events, user identity, log lines and exceptions reach an
 * analytics backend. Each implementation picks where each call goes.
 */
package au.com.lordaro.torrinix.android.analytics

import android.app.Activity

interface AnalyticsTracker {
    fun logMessage(message: String)
    fun trackScreen(activity: Activity, screenView: ScreenView)
    fun trackEvent(event: AnalyticsEvent)
    fun identifyUser(id: Long, email: String?, name: String?)
    fun recordException(throwable: Throwable)
    fun logKeyValue(key: String, value: String)
}
