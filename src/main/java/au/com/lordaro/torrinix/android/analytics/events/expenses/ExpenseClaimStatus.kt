package au.com.lordaro.torrinix.android.analytics.events.expenses

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * The expense claim status filter picker; this name is what analytics and crash breadcrumbs show.
 */
object ExpenseClaimStatus : ScreenView("expense_claim_status")
