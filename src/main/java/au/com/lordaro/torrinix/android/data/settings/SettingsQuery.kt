/*
 * Single screen view whose name, settings, is what analytics reports.
 */
package au.com.lordaro.torrinix.android.data.settings

import au.com.lordaro.torrinix.android.analytics.ScreenView

object SettingsQuery : ScreenView("settings")
