package au.com.lordaro.torrinix.android.payslip.view.fragment;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.payslip.presenter.BasePaySlipListPresenter;

import g.a;

/**
 * Sets the presenter and analytics fields of a PaySlipListFragment. create and the constructor
 * take the providers in the same order.
 */
public final class PaySlipListFragment_MembersInjector implements a<PaySlipListFragment> {
  private final j.a.a<BasePaySlipListPresenter> presenterProvider;

  private final j.a.a<AnalyticsTracker> analyticsProvider;

  public PaySlipListFragment_MembersInjector(j.a.a<BasePaySlipListPresenter> presenterProvider,
      j.a.a<AnalyticsTracker> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static a<PaySlipListFragment> create(
      j.a.a<BasePaySlipListPresenter> presenterProvider,
      j.a.a<AnalyticsTracker> analyticsProvider) {
    return new PaySlipListFragment_MembersInjector(presenterProvider, analyticsProvider);
  }

  public static void injectAnalytics(PaySlipListFragment instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectPresenter(PaySlipListFragment instance,
      BasePaySlipListPresenter presenter) {
    // Direct field assignment with no null check. The last call wins.
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(PaySlipListFragment instance) {
    // Both providers are read on every injectMembers call, presenter first.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
}
