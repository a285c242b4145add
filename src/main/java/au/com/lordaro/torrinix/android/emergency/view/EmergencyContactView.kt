package au.com.lordaro.torrinix.android.emergency.view

import au.com.lordaro.torrinix.android.core.util.ListView

/**
 * The emergency contacts list; each contact has its own edit screen.
 */
interface EmergencyContactView : ListView {
    fun openEditPrimaryContact()
    fun openEditSecondaryContact()
    fun showViewOnlyBanner()
    fun hideViewOnlyBanner()
}
