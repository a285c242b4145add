package au.com.lordaro.torrinix.android.analytics.events.home

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * The employee's expense claims list; this name is what analytics and crash breadcrumbs show.
 */
object ExpenseClaims : ScreenView("expense_claims")
