/*
 * Declares the inject entry point that fills an ExpenseActivity's dependencies.
 */
package au.com.lordaro.torrinix.android.di.components

import au.com.lordaro.torrinix.android.expense.view.activity.ExpenseActivity

interface ExpenseActivityInjector {
    fun inject(activity: ExpenseActivity)
}
