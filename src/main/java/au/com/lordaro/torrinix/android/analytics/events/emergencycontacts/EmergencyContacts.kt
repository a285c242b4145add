package au.com.lordaro.torrinix.android.analytics.events.emergencycontacts

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * Screen name reported when this screen is shown.
 */
object EmergencyContacts : ScreenView("emergency_contacts")
