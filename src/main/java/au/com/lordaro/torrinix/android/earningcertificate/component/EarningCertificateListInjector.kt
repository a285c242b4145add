/*
 * Declares a single method that injects dependencies into an EarningCertificateListFragment.
 */
package au.com.lordaro.torrinix.android.earningcertificate.component

import au.com.lordaro.torrinix.android.earningcertificate.view.fragment.EarningCertificateListFragment

interface EarningCertificateListInjector {
    fun inject(fragment: EarningCertificateListFragment)
}
