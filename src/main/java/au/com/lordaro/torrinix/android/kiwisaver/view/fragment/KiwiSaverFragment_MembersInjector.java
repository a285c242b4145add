/*
 * Sets a KiwiSaverFragment's presenter and analytics fields from two providers once the fragment
 * exists. create stores both providers; injectMembers takes one value from each and passes it to
 * the static setters, which callers can also use directly.
 */
package au.com.lordaro.torrinix.android.kiwisaver.view.fragment;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.kiwisaver.presenter.KiwiSaverPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class KiwiSaverFragment_MembersInjector implements MembersInjector<KiwiSaverFragment> {
  private final Provider<KiwiSaverPresenter> presenterProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public KiwiSaverFragment_MembersInjector(
      Provider<KiwiSaverPresenter> presenterProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<KiwiSaverFragment> create(
      Provider<KiwiSaverPresenter> presenterProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new KiwiSaverFragment_MembersInjector(presenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(KiwiSaverFragment instance) {
    // The presenter is set before analytics, and each injectMembers call asks both providers
    // again, so whether instances are shared depends on the providers.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPresenter(
      KiwiSaverFragment instance, KiwiSaverPresenter presenter) {
    // Assigns the field directly with no null check.
    instance.presenter = presenter;
  }

  public static void injectAnalytics(
      KiwiSaverFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
