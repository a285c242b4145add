package au.com.lordaro.torrinix.android.feature.view

import au.com.lordaro.torrinix.android.core.util.ListView

/**
 * The list of the employee's own unavailabilities (UnavailabilityListFragment).
 */
interface UnavailabilityView : ListView {
    fun openCreateNewUnavailibility()

    fun openEditUnavailibilityScreen(unavailabilityId: Long)

    /**
     * The add action shows only while the business lets employees set unavailability.
     */
    fun setVisibilityAddButton(showAddButton: Boolean)

    fun showWarningDialog(messageRes: Int)
}
