/*
 * Injection contract that fills in a LeaveListFragment's injected fields.
 */
package au.com.lordaro.torrinix.android.leave.di

import au.com.lordaro.torrinix.android.superfunds.view.fragment.LeaveListFragment

interface LeaveListComponent {
    fun inject(fragment: LeaveListFragment)
}
