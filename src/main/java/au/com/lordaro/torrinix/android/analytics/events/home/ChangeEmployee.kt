package au.com.lordaro.torrinix.android.analytics.events.home

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

/**
 * Logged when the drawer switches the app to one of the user's employee records.
 */
object ChangeEmployee : AnalyticsEvent("change_employee", emptyMap())
