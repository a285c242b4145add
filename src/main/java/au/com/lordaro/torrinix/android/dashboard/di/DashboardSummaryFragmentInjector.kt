/*
 * Declares field injection for DashboardSummaryFragment by the dependency graph.
 */
package au.com.lordaro.torrinix.android.dashboard.di

import au.com.lordaro.torrinix.android.dashboard.view.fragment.DashboardSummaryFragment

interface DashboardSummaryFragmentInjector {

    fun inject(fragment: DashboardSummaryFragment)
}
