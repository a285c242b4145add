package au.com.lordaro.torrinix.android.analytics.events.leave

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * The add or edit leave request screen; this name is what analytics and crash breadcrumbs show.
 */
object LeaveRequest : ScreenView("leave_request")
