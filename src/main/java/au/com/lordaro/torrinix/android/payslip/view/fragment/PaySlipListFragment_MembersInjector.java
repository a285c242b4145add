/*
 * Dagger members injector for PaySlipListFragment. It stores providers for the payslip list
 * presenter and the analytics tracker. injectMembers writes one instance from each into the
 * fragment's fields, presenter first. create builds the injector, and the static inject methods
 * set single fields.
 */
package au.com.lordaro.torrinix.android.payslip.view.fragment;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.payslip.presenter.BasePaySlipListPresenter;

import dagger.MembersInjector;

public final class PaySlipListFragment_MembersInjector implements MembersInjector<PaySlipListFragment> {
  private final javax.inject.Provider<BasePaySlipListPresenter> presenterProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public PaySlipListFragment_MembersInjector(javax.inject.Provider<BasePaySlipListPresenter> presenterProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<PaySlipListFragment> create(
      javax.inject.Provider<BasePaySlipListPresenter> presenterProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    return new PaySlipListFragment_MembersInjector(presenterProvider, analyticsProvider);
  }

  public static void injectAnalytics(PaySlipListFragment instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectPresenter(PaySlipListFragment instance,
      BasePaySlipListPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(PaySlipListFragment instance) {
    // If the presenter provider throws, analytics is never assigned, because the two calls run in
    // sequence.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
}
