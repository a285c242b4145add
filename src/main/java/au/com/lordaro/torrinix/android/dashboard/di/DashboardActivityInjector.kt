/*
 * Declares field injection for DashboardActivity by the dependency graph.
 */
package au.com.lordaro.torrinix.android.dashboard.di

import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity

interface DashboardActivityInjector {

    fun inject(activity: DashboardActivity)
}
