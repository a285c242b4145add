package au.com.lordaro.torrinix.android.analytics.events.leave

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * The leave category picker of the manager leave search; this name is what analytics and crash breadcrumbs show.
 */
object LeaveCategories : ScreenView("leave_categories")
