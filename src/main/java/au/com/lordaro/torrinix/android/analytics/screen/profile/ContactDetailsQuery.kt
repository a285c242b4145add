package au.com.lordaro.torrinix.android.analytics.screen.profile

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * Screen name reported when this screen is shown.
 */
object ContactDetailsQuery : ScreenView("contact_details")
