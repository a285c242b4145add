package au.com.lordaro.torrinix.android.analytics.events.leave

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * The manager's leave request search screen; this name is what analytics and crash breadcrumbs show.
 */
object ManagerLeaveRequestsSearch : ScreenView("manager_leave_requests_search")
