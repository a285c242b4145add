package au.com.lordaro.torrinix.android.analytics.events.common

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * A date range picker; this name is what analytics and crash breadcrumbs show.
 */
object DateRange : ScreenView("date_range")
