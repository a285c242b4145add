package au.com.lordaro.torrinix.android.analytics.screen.emergencycontact

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * Screen name reported when this screen is shown.
 */
object EditPrimaryEmergencyContactScreen : ScreenView("edit_primary_emergency_contact")
