/*
 * Singleton AnalyticsEvent named "apply_timesheet_to", built with an empty map.
 */
package au.com.lordaro.torrinix.android.timesheets

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

object ApplyTimesheetTo : AnalyticsEvent("apply_timesheet_to", emptyMap())
