package au.com.lordaro.torrinix.android.p60.view.fragment;

import au.com.lordaro.torrinix.android.p60.presenter.P60ListPresenterBase;

import g.a;

/**
 * Sets the presenter and analytics fields of a P60ListFragment. It holds the two providers, not
 * their values.
 */
public final class P60ListFragment_MembersInjector implements a<P60ListFragment> {
  private final j.a.a<P60ListPresenterBase> presenterProvider;

  private final j.a.a<au.com.lordaro.torrinix.android.analytics.AnalyticsTracker> analyticsProvider;

  public P60ListFragment_MembersInjector(
      j.a.a<P60ListPresenterBase> presenterProvider,
      j.a.a<au.com.lordaro.torrinix.android.analytics.AnalyticsTracker> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static a<P60ListFragment> create(
      j.a.a<P60ListPresenterBase> presenterProvider,
      j.a.a<au.com.lordaro.torrinix.android.analytics.AnalyticsTracker> analyticsProvider) {
    return new P60ListFragment_MembersInjector(presenterProvider, analyticsProvider);
  }

  public static void injectAnalytics(
      P60ListFragment instance, au.com.lordaro.torrinix.android.analytics.AnalyticsTracker analytics) {
    // Plain field write with no null check. A later call replaces the earlier value.
    instance.analytics = analytics;
  }

  public static void injectPresenter(P60ListFragment instance, P60ListPresenterBase presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(P60ListFragment instance) {
    // get() runs on each provider every time injectMembers is called, so each fragment gets what
    // the provider returns then. The presenter is set before analytics.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
}
