package au.com.lordaro.torrinix.android.analytics.events.expenses

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * The add or edit line item screen of an expense claim; this name is what analytics and crash breadcrumbs show.
 */
object ExpenseClaimLineItem : ScreenView("expense_claim_line_item")
