/*
 * Singleton AnalyticsEvent named "save_unavailability", built with an empty map.
 */
package au.com.lordaro.torrinix.android.unavailability3

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

object SaveUnavailability : AnalyticsEvent("save_unavailability", emptyMap())
