/*
 * Builds the pay slip list presenter from its dependencies, creating a new PaySlipMapper on every
 * call rather than receiving one.
 */
package au.com.lordaro.torrinix.android.payslip.di

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.employee.data.RegionProvider
import au.com.lordaro.torrinix.android.payslip.data.PaySlipRepository
import au.com.lordaro.torrinix.android.payslip.presenter.BasePaySlipListPresenter
import au.com.lordaro.torrinix.android.payslip.presenter.PaySlipListPresenterImpl
import au.com.lordaro.torrinix.android.payslip.view.PaySlipMapper
import io.reactivex.Scheduler

class PaySlipModule {

    fun providePaySlipPresenter(
        paySlipRepository: PaySlipRepository,
        regionRepository: RegionProvider,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        analytics: AnalyticsTracker
    ): BasePaySlipListPresenter {
        // Both schedulers have the same type, so only argument order decides which becomes the UI
        // scheduler and which the IO scheduler; the presenter takes the UI scheduler first.
        return PaySlipListPresenterImpl(paySlipRepository, uiScheduler, ioScheduler, analytics, PaySlipMapper(), regionRepository)
    }
}
