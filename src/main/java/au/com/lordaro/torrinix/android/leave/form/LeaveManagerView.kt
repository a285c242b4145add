package au.com.lordaro.torrinix.android.leave.form

import androidx.annotation.StringRes
import au.com.lordaro.torrinix.android.core.util.ListView

/**
 * View for the leave manager list
 */
interface LeaveManagerView : ListView {

    /**
     * Launch the Leave Request Form
     */
    fun openEditLeave(leaveId: Long, errorRequest: Boolean, manageLeave: Boolean)


    /**
     * Prompt the Play Store dialog to rate and review the app
     */
    fun promptPlaystoreRatingDialog()

    /**
     * Renders the search icon in the toolbar
     */
    fun showSearchInMenu(showAdd: Boolean)
    /**
     * Enables or disables the add-leave action in the menu.
     */
    fun showAddLeaveMenu(isEnabled: Boolean)
    /**
     * Starts creation of a new leave request.
     */
    fun createNewLeave()

    /**
     * Set the title of the leave manager list
     */
    fun setTitle(@StringRes id: Int)

    /**
     * Launch the leave manager search
     */
    fun launchLeaveManagerSearch()

    /* Request menu invalidation */
    fun invalidateMenu()

    /**
     * Shows warning dialog with the given [messageId]
     */
    fun showWarningDialog(@StringRes messageId: Int)

}
