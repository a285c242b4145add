package au.com.lordaro.torrinix.android.data.profile

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * Screen name reported when this screen is shown.
 */
object AddressSearchQuery : ScreenView("address_search")
