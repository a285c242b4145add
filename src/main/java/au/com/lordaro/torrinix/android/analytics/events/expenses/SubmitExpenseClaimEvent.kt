package au.com.lordaro.torrinix.android.analytics.events.expenses

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

/**
 * Logged once an employee's expense claim has been added or updated.
 */
object SubmitExpenseClaimEvent : AnalyticsEvent("submit_expense_claim", emptyMap())
