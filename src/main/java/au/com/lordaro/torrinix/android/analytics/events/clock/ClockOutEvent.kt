/*
 * Clock-out event whose two constructor values become parameters; the Firebase tracker sends the
 * Boolean as text.
 */
package au.com.lordaro.torrinix.android.analytics.events.clock

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

data class ClockOutEvent(val canBeDiscarded: Boolean, val numberDays: Int) : AnalyticsEvent("clock_out", mapOf("canBeDiscarded" to canBeDiscarded, "numberDays" to numberDays))
