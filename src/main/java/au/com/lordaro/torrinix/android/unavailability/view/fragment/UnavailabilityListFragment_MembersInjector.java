/*
 * Fills three fields of an UnavailabilityListFragment from stored providers: a presenter, a
 * navigator and an analytics tracker. The constructor, or the static create method, keeps the
 * providers. injectMembers asks each provider for a value and hands it to the matching static
 * setter, which writes it straight into the fragment's field. The static setters can also be
 * called alone with values already in hand.
 */
package au.com.lordaro.torrinix.android.unavailability.view.fragment;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.navigation.Navigator;
import au.com.lordaro.torrinix.android.feature.presenter.UnavailabilityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnavailabilityListFragment_MembersInjector implements MembersInjector<UnavailabilityListFragment> {
  private final Provider<UnavailabilityPresenter> unavailibilityPresenterProvider;

  private final Provider<Navigator> appNavigatorProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public UnavailabilityListFragment_MembersInjector(
      Provider<UnavailabilityPresenter> unavailibilityPresenterProvider, Provider<Navigator> appNavigatorProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.unavailibilityPresenterProvider = unavailibilityPresenterProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<UnavailabilityListFragment> create(
      Provider<UnavailabilityPresenter> unavailibilityPresenterProvider, Provider<Navigator> appNavigatorProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new UnavailabilityListFragment_MembersInjector(unavailibilityPresenterProvider, appNavigatorProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(UnavailabilityListFragment instance) {
    // Each get() runs on every injectMembers call, in the order presenter, navigator, analytics. A
    // provider that makes a new object per call gives each fragment its own.
    injectUnavailibilityPresenter(instance, unavailibilityPresenterProvider.get());
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be reachable from this package.
   */
  public static void injectUnavailibilityPresenter(UnavailabilityListFragment instance,
      UnavailabilityPresenter unavailibilityPresenter) {
    instance.unavailibilityPresenter = unavailibilityPresenter;
  }

  public static void injectAppNavigator(UnavailabilityListFragment instance, Navigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  public static void injectAnalytics(UnavailabilityListFragment instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
