/*
 * Declares the inject entry point that fills an ExpenseListFragment's dependencies.
 */
package au.com.lordaro.torrinix.android.di.components

import au.com.lordaro.torrinix.android.expense.view.fragment.ExpenseListFragment

interface ExpenseListFragmentInjector {
    fun inject(fragment: ExpenseListFragment)
}
