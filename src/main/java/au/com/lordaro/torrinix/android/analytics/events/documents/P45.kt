package au.com.lordaro.torrinix.android.analytics.events.documents

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * Screen name reported when the P45 download is opened from the profile.
 */
object P45 : ScreenView("p45")
