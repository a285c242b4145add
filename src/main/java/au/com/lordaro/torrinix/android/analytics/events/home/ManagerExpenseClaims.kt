package au.com.lordaro.torrinix.android.analytics.events.home

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * The manager's expense claims list; this name is what analytics and crash breadcrumbs show.
 */
object ManagerExpenseClaims : ScreenView("manager_expense_claims")
