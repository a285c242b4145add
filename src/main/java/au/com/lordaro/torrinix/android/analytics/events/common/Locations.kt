package au.com.lordaro.torrinix.android.analytics.events.common

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * A location picker; this name is what analytics and crash breadcrumbs show.
 */
object Locations : ScreenView("locations")
