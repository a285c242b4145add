package au.com.lordaro.torrinix.android.analytics.events.leave

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

/**
 * Logged once an employee's leave request has been added or updated.
 */
object SubmitLeaveRequestEvent : AnalyticsEvent("submit_leave_request", emptyMap())
