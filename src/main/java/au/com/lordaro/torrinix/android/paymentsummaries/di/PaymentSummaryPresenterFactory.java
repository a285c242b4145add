package au.com.lordaro.torrinix.android.paymentsummaries.di;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.paymentsummary.presenter.BasePaymentSummaryListPresenter;
import au.com.lordaro.torrinix.android.paymentsummary.repository.PaymentSummaryRepository;

import g.b.Factory;
import g.b.Preconditions;

import i.a.r;

public final class PaymentSummaryPresenterFactory implements Factory<BasePaymentSummaryListPresenter> {
    public PaymentSummaryPresenterFactory() {
    }

    /**
     * Forwards to the module's providePaymentSummaryPresenter and rejects a null return.
     * uiScheduler and ioScheduler share a type, so their order is not checked by the compiler.
     */
    public static BasePaymentSummaryListPresenter providePaymentSummaryPresenter(PaymentSummaryModule instance, PaymentSummaryRepository paymentSummaryRepository, r uiScheduler, r ioScheduler, AnalyticsTracker analytics) {
        return Preconditions.checkNotNull(instance.providePaymentSummaryPresenter(paymentSummaryRepository, uiScheduler, ioScheduler, analytics), "Cannot return null from a non-@Nullable @Provides method");
    }
}
