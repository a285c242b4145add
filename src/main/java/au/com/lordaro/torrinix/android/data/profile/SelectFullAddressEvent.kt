package au.com.lordaro.torrinix.android.data.profile

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

/**
 * Logged when this choice is made in the address or suburb search.
 */
object SelectFullAddressEvent : AnalyticsEvent("select_full_address", emptyMap())
