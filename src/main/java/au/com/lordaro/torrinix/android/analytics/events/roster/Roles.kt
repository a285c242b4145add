package au.com.lordaro.torrinix.android.analytics.events.roster

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * A role picker; this name is what analytics and crash breadcrumbs show.
 */
object Roles : ScreenView("roles")
