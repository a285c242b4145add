/*
 * Singleton clock-in event, logged with no parameters.
 */
package au.com.lordaro.torrinix.android.analytics.events.clock

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

object ClockInEvent : AnalyticsEvent("clock_in", emptyMap())
