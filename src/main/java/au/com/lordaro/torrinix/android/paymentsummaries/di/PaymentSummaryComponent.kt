/*
 * Lets a PaymentSummaryListFragment receive its dependencies through a single inject call.
 */
package au.com.lordaro.torrinix.android.paymentsummaries.di

import au.com.lordaro.torrinix.android.paymentsummaries.view.fragment.PaymentSummaryListFragment

interface PaymentSummaryComponent {

    fun inject(fragment: PaymentSummaryListFragment)
}
