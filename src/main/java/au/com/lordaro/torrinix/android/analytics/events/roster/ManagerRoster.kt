package au.com.lordaro.torrinix.android.analytics.events.roster

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * The manager's roster list; this name is what analytics and crash breadcrumbs show.
 */
object ManagerRoster : ScreenView("manager_roster")
