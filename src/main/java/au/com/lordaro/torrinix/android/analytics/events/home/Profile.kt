package au.com.lordaro.torrinix.android.analytics.events.home

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * Screen name reported when the profile screen is shown.
 */
object Profile : ScreenView("profile")
