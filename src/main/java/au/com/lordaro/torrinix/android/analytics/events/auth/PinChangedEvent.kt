/*
 * Singleton event for a changed PIN, logged with no parameters.
 */
package au.com.lordaro.torrinix.android.analytics.events.auth

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

object PinChangedEvent : AnalyticsEvent("pin_changed", emptyMap())
