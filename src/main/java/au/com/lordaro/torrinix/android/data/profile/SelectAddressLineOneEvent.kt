package au.com.lordaro.torrinix.android.data.profile

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

/**
 * Logged when this choice is made in the address or suburb search.
 */
object SelectAddressLineOneEvent : AnalyticsEvent("select_address_line_one", emptyMap())
