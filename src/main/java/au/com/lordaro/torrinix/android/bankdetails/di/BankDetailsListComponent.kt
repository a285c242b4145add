/*
 * Dependency-injection entry point that supplies a BankDetailsListFragment's dependencies through
 * inject.
 */
package au.com.lordaro.torrinix.android.bankdetails.di

import au.com.lordaro.torrinix.android.bankdetails.view.fragment.BankDetailsListFragment

interface BankDetailsListComponent {
    fun inject(fragment: BankDetailsListFragment)
}
