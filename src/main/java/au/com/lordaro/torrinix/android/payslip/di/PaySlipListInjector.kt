/*
 * Lets a PaySlipListFragment receive its dependencies through one inject call.
 */
package au.com.lordaro.torrinix.android.payslip.di

import au.com.lordaro.torrinix.android.payslip.view.fragment.PaySlipListFragment

interface PaySlipListInjector {
    fun inject(fragment: PaySlipListFragment)
}
