package au.com.lordaro.torrinix.android.analytics.events.expenses

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

/**
 * Logged once a manager's edits to an expense request have been saved.
 */
object ManagerSubmitExpenseClaimEvent : AnalyticsEvent("manager_submit_expense_claim", emptyMap())
