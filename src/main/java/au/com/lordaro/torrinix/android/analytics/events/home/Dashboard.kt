package au.com.lordaro.torrinix.android.analytics.events.home

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * Screen name reported when the dashboard screen is shown.
 */
object Dashboard : ScreenView("dashboard")
