/*
 * Singleton discard-shift event, logged with no parameters.
 */
package au.com.lordaro.torrinix.android.analytics.events.clock

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

object DiscardShiftEvent : AnalyticsEvent("discard_shift", emptyMap())
