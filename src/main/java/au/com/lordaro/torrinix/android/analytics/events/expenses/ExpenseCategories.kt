package au.com.lordaro.torrinix.android.analytics.events.expenses

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * The expense category picker; this name is what analytics and crash breadcrumbs show.
 */
object ExpenseCategories : ScreenView("expense_categories")
