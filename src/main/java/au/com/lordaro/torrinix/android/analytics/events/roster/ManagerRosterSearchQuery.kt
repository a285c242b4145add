package au.com.lordaro.torrinix.android.analytics.events.roster

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * The manager's roster search; this name is what analytics and crash breadcrumbs show.
 */
object ManagerRosterSearchQuery : ScreenView("manager_roster_search")
