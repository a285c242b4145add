package au.com.lordaro.torrinix.android.analytics.events.expenses

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * The add or edit expense claim screen; this name is what analytics and crash breadcrumbs show.
 */
object ExpenseClaim : ScreenView("expense_claim")
