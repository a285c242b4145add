/*
 * Gives a static way to obtain a payment summary list presenter from a PaymentSummaryModule. The
 * repository, the ui and io schedulers and the analytics tracker are handed to the module
 * unchanged.
 */
package au.com.lordaro.torrinix.android.paymentsummaries.di;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.paymentsummary.presenter.BasePaymentSummaryListPresenter;
import au.com.lordaro.torrinix.android.paymentsummary.repository.PaymentSummaryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public abstract class PaymentSummaryPresenterFactory implements Factory<BasePaymentSummaryListPresenter> {
    public PaymentSummaryPresenterFactory() {
    }

    /**
     * The module's result is passed through Preconditions.checkNotNull, so a null presenter throws
     * a NullPointerException with the message below instead of reaching the component.
     */
    public static BasePaymentSummaryListPresenter providePaymentSummaryPresenter(PaymentSummaryModule instance, PaymentSummaryRepository paymentSummaryRepository, Scheduler uiScheduler, Scheduler ioScheduler, AnalyticsTracker analytics) {
        return Preconditions.checkNotNull(instance.providePaymentSummaryPresenter(paymentSummaryRepository, uiScheduler, ioScheduler, analytics), "Cannot return null from a non-@Nullable @Provides method");
    }
}
