package au.com.lordaro.torrinix.android.analytics.events.leave

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * The group-by picker of the manager leave search; this name is what analytics and crash breadcrumbs show.
 */
object LeaveRequestsGroupBy : ScreenView("leave_requests_group_by")
