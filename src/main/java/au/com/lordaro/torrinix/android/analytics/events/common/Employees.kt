package au.com.lordaro.torrinix.android.analytics.events.common

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * An employee picker; this name is what analytics and crash breadcrumbs show.
 */
object Employees : ScreenView("employees")
