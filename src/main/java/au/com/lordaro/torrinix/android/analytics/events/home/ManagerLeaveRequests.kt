package au.com.lordaro.torrinix.android.analytics.events.home

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * Single screen reached through [instance]; this name is what analytics and crash breadcrumbs show.
 */
class ManagerLeaveRequests private constructor() : ScreenView("manager_leave_requests") {
    companion object {
        @JvmField
        val instance = ManagerLeaveRequests()
    }
}
