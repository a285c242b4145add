/*
 * Builds the payment summary list presenter from a repository, two schedulers and analytics. It
 * also creates a new PaymentSummaryMapper on each call.
 */
package au.com.lordaro.torrinix.android.paymentsummaries.di

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.paymentsummaries.contract.PaymentSummaryMapper
import au.com.lordaro.torrinix.android.paymentsummary.presenter.BasePaymentSummaryListPresenter
import au.com.lordaro.torrinix.android.paymentsummary.presenter.PaymentSummaryListPresenterImpl
import au.com.lordaro.torrinix.android.paymentsummary.repository.PaymentSummaryRepository
import io.reactivex.Scheduler

class PaymentSummaryModule {

    /**
     * Both schedulers have the same type, Scheduler. Swapping uiScheduler and ioScheduler at a
     * call site still compiles, but the view work would then run on the IO scheduler.
     */
    fun providePaymentSummaryPresenter(
        paymentSummaryRepository: PaymentSummaryRepository,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        analytics: AnalyticsTracker
    ): BasePaymentSummaryListPresenter {
        return PaymentSummaryListPresenterImpl(
            paymentSummaryRepository,
            uiScheduler,
            ioScheduler,
            analytics,
            PaymentSummaryMapper()
        )
    }
}
