/*
 * Builds the earning-certificate list presenter. It passes the repository, both schedulers and
 * analytics to EarningCertificateListPresenterImpl together with a new
 * EarningCertificateItemMapper, and returns the result as the abstract base type so callers see
 * only that contract.
 */
package au.com.lordaro.torrinix.android.earningcertificate.component

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.earningcertificate.presenter.BaseEarningCertificateListPresenter
import au.com.lordaro.torrinix.android.earningcertificate.presenter.EarningCertificateListPresenterImpl
import au.com.lordaro.torrinix.android.earningcertificate.presenter2.EarningCertificateItemMapper
import au.com.lordaro.torrinix.android.earningcertificate.repository.EarningCertificateRepository
import io.reactivex.Scheduler

class EarningCertificateListModule {
    fun providePresenter(
            earningCertificateRepository: EarningCertificateRepository,
            uiScheduler: Scheduler,
            ioScheduler: Scheduler,
            analytics: AnalyticsTracker
    ): BaseEarningCertificateListPresenter {
        // Both schedulers have the same type, so argument order decides threading: swapping them
        // would run item mapping on the UI scheduler.
        return EarningCertificateListPresenterImpl(earningCertificateRepository, uiScheduler, ioScheduler, analytics, EarningCertificateItemMapper())
    }
}
