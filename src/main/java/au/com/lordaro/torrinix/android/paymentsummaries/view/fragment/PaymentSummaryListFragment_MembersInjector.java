/*
 * Dagger members injector for PaymentSummaryListFragment. It keeps a provider for the payment
 * summary list presenter and one for the analytics tracker. injectMembers pulls an instance from
 * each and assigns it to the fragment's fields, presenter before analytics. create is the static
 * factory for the injector. The two static inject methods can set either field on its own.
 */
package au.com.lordaro.torrinix.android.paymentsummaries.view.fragment;

import au.com.lordaro.torrinix.android.paymentsummary.presenter.BasePaymentSummaryListPresenter;

import dagger.MembersInjector;

public final class PaymentSummaryListFragment_MembersInjector implements MembersInjector<PaymentSummaryListFragment> {
  private final javax.inject.Provider<BasePaymentSummaryListPresenter> presenterProvider;

  private final javax.inject.Provider<au.com.lordaro.torrinix.android.analytics.AnalyticsTracker> analyticsProvider;

  public PaymentSummaryListFragment_MembersInjector(
      javax.inject.Provider<BasePaymentSummaryListPresenter> presenterProvider,
      javax.inject.Provider<au.com.lordaro.torrinix.android.analytics.AnalyticsTracker> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<PaymentSummaryListFragment> create(
      javax.inject.Provider<BasePaymentSummaryListPresenter> presenterProvider,
      javax.inject.Provider<au.com.lordaro.torrinix.android.analytics.AnalyticsTracker> analyticsProvider) {
    return new PaymentSummaryListFragment_MembersInjector(presenterProvider, analyticsProvider);
  }

  public static void injectAnalytics(
      PaymentSummaryListFragment instance, au.com.lordaro.torrinix.android.analytics.AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectPresenter(
      PaymentSummaryListFragment instance, BasePaymentSummaryListPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(PaymentSummaryListFragment instance) {
    // A fresh get() runs for each fragment injected. The fields are assigned directly, so they
    // must stay non-private and visible from this package.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
}
