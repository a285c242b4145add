package au.com.lordaro.torrinix.android.analytics.events.home

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * The manager's timesheet list; this name is what analytics and crash breadcrumbs show.
 */
object ManagerTimesheetEvent : ScreenView("manager_timesheets")
