/*
 * Dagger members injector for P60ListFragment. It holds providers for the list presenter and the
 * analytics tracker. injectMembers takes one instance from each and writes it straight into the
 * fragment's fields, presenter first, then analytics. create is the static factory that builds the
 * injector. The static inject methods set one field each and can be called on their own.
 */
package au.com.lordaro.torrinix.android.p60.view.fragment;

import au.com.lordaro.torrinix.android.p60.presenter.P60ListPresenterBase;

import dagger.MembersInjector;

public final class P60ListFragment_MembersInjector implements MembersInjector<P60ListFragment> {
  private final javax.inject.Provider<P60ListPresenterBase> presenterProvider;

  private final javax.inject.Provider<au.com.lordaro.torrinix.android.analytics.AnalyticsTracker> analyticsProvider;

  public P60ListFragment_MembersInjector(
      javax.inject.Provider<P60ListPresenterBase> presenterProvider,
      javax.inject.Provider<au.com.lordaro.torrinix.android.analytics.AnalyticsTracker> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<P60ListFragment> create(
      javax.inject.Provider<P60ListPresenterBase> presenterProvider,
      javax.inject.Provider<au.com.lordaro.torrinix.android.analytics.AnalyticsTracker> analyticsProvider) {
    return new P60ListFragment_MembersInjector(presenterProvider, analyticsProvider);
  }

  public static void injectAnalytics(
      P60ListFragment instance, au.com.lordaro.torrinix.android.analytics.AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectPresenter(P60ListFragment instance, P60ListPresenterBase presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(P60ListFragment instance) {
    // get() runs for every fragment injected; whether instances are shared depends on how each
    // provider is bound.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
}
