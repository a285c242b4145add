/*
 * Declares what the main screen's view must do for its caller: drawer handling, settings, links,
 * logout confirmation, restarts and list updates.
 */
package au.com.lordaro.torrinix.android.security

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.core.util.BaseView

interface MainView : BaseView {

    fun closeDrawer()

    fun restartApp()

    fun setHelpLinkVisibility(visibility: Boolean)

    fun openSettings()

    fun openUrl(url: String)

    fun showPositionIfNotVisible(position: Int)

    fun showConfirmLogout()

    fun restartActivity()

    fun updateList(items: List<Item>): List<Int>
}
