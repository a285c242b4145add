package au.com.lordaro.torrinix.android.appsettings.view

import android.content.Context
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.core.util.BaseView
import au.com.lordaro.torrinix.android.user.model.TimeOutSettings

/**
 * The settings screen: a list of rows, the app version under it, and the screens and dialogs its
 * rows open.
 */
interface SettingsView : BaseView {
    fun context(): Context
    fun updateList(newItems: List<Item>)
    fun setVersionName(text: String)
    fun openChangePinScreen(analytics: AnalyticsTracker)
    fun showSessionTimeOutSelector(currentTimeOutSettings: TimeOutSettings, sessionTimeOutOptions: List<TimeOutSettings>)
    fun reloadAppTheme()
    fun showSnackbar(message: String)
}
