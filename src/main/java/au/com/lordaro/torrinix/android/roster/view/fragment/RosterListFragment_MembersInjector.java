/*
 * Fills the dependency fields of a RosterListFragment from five Dagger providers, acting as a
 * dagger MembersInjector. The providers are held from construction, either directly or through the
 * static create factory, and are only queried when injectMembers runs. injectMembers asks each
 * provider once per call and hands the value to a static setter that assigns the fragment field
 * directly, so the setters can also be used on their own.
 */
package au.com.lordaro.torrinix.android.roster.view.fragment;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.appupdate2.AppUpdateViewModel;
import au.com.lordaro.torrinix.android.branding.BrandingPresenter;
import au.com.lordaro.torrinix.android.navigation.Navigator;
import au.com.lordaro.torrinix.android.managerroster.presenter.RosterPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RosterListFragment_MembersInjector
    implements MembersInjector<RosterListFragment> {
  private final Provider<RosterPresenter> rosterPresenterProvider;

  private final Provider<BrandingPresenter> brandinPresenterProvider;

  private final Provider<Navigator> appNavigatorProvider;

  private final Provider<AppUpdateViewModel> appUpdateViewModelProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Stores the providers without calling them, so nothing is built until injection.
   */
  public RosterListFragment_MembersInjector(
      Provider<RosterPresenter> rosterPresenterProvider,
      Provider<BrandingPresenter> brandinPresenterProvider,
      Provider<Navigator> appNavigatorProvider,
      Provider<AppUpdateViewModel> appUpdateViewModelProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.rosterPresenterProvider = rosterPresenterProvider;
    this.brandinPresenterProvider = brandinPresenterProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.appUpdateViewModelProvider = appUpdateViewModelProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Same as the constructor, but typed as the MembersInjector interface.
   */
  public static MembersInjector<RosterListFragment> create(
      Provider<RosterPresenter> rosterPresenterProvider,
      Provider<BrandingPresenter> brandinPresenterProvider,
      Provider<Navigator> appNavigatorProvider,
      Provider<AppUpdateViewModel> appUpdateViewModelProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new RosterListFragment_MembersInjector(
        rosterPresenterProvider,
        brandinPresenterProvider,
        appNavigatorProvider,
        appUpdateViewModelProvider,
        analyticsProvider);
  }

  @Override
  public void injectMembers(RosterListFragment instance) {
    injectRosterPresenter(instance, rosterPresenterProvider.get());
    injectBrandinPresenter(instance, brandinPresenterProvider.get());
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectAppUpdateViewModel(instance, appUpdateViewModelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Assigns the field directly, so it must be visible from this package; no null check is made.
   */
  public static void injectRosterPresenter(
      RosterListFragment instance, RosterPresenter rosterPresenter) {
    instance.rosterPresenter = rosterPresenter;
  }

  public static void injectBrandinPresenter(
      RosterListFragment instance, BrandingPresenter brandinPresenter) {
    instance.brandinPresenter = brandinPresenter;
  }

  public static void injectAppNavigator(RosterListFragment instance, Navigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  public static void injectAppUpdateViewModel(
      RosterListFragment instance, AppUpdateViewModel appUpdateViewModel) {
    instance.appUpdateViewModel = appUpdateViewModel;
  }

  /**
   * Last field set by injectMembers, after the other four.
   */
  public static void injectAnalytics(
      RosterListFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
