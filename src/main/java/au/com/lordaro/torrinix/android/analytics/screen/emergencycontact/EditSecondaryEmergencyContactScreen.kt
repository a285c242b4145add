package au.com.lordaro.torrinix.android.analytics.screen.emergencycontact

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * Screen name reported when this screen is shown.
 */
object EditSecondaryEmergencyContactScreen : ScreenView("edit_secondary_emergency_contact")
