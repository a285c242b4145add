package au.com.lordaro.torrinix.android.analytics.events.expenses

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

/**
 * Logged once a manager has approved an expense request.
 */
object ManagerApproveExpenseClaim : AnalyticsEvent("manager_approve_expense_claim", emptyMap())
