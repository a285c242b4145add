/*
 * Singleton start-break event, logged with no parameters.
 */
package au.com.lordaro.torrinix.android.analytics.events.clock

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

object StartBreakEvent : AnalyticsEvent("start_break", emptyMap())
