package au.com.lordaro.torrinix.android.analytics.events.expenses

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * The manager's expense claim search; this name is what analytics and crash breadcrumbs show.
 */
object ManagerExpenseClaimsSearch : ScreenView("manager_expense_claims_search")
