/*
 * Fills the injected fields of a TimesheetsListFragment from five Providers passed in at
 * construction. create is a static factory that builds the same injector, and injectMembers pulls
 * one value from each Provider and hands it to the matching static inject method. Each inject
 * method writes straight to a field of the fragment, so those fields must be assignable from this
 * package. The class holds no state beyond the five final Provider references.
 */
package au.com.lordaro.torrinix.android.timesheet.view.fragment;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.appupdate2.AppUpdateViewModel;
import au.com.lordaro.torrinix.android.branding.BrandingPresenter;
import au.com.lordaro.torrinix.android.navigation.Navigator;
import au.com.lordaro.torrinix.android.timesheet.presenter.TimesheetListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TimesheetsListFragment_MembersInjector
    implements MembersInjector<TimesheetsListFragment> {
  /**
   * Each Provider is read again on every injectMembers call; whether callers share an instance is
   * up to the Provider, not this class.
   */
  private final Provider<TimesheetListPresenter> mTimesheetPresenterProvider;

  private final Provider<BrandingPresenter> brandinPresenterProvider;

  private final Provider<Navigator> appNavigatorProvider;

  private final Provider<AppUpdateViewModel> appUpdateViewModelProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public TimesheetsListFragment_MembersInjector(
      Provider<TimesheetListPresenter> mTimesheetPresenterProvider,
      Provider<BrandingPresenter> brandinPresenterProvider,
      Provider<Navigator> appNavigatorProvider,
      Provider<AppUpdateViewModel> appUpdateViewModelProvider,
      Provider<AnalyticsTracker> analyticsProvider) {  
    this.mTimesheetPresenterProvider = mTimesheetPresenterProvider;
    this.brandinPresenterProvider = brandinPresenterProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.appUpdateViewModelProvider = appUpdateViewModelProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Does the same as the constructor, so callers can get a MembersInjector without naming this
   * class.
   */
  public static MembersInjector<TimesheetsListFragment> create(
      Provider<TimesheetListPresenter> mTimesheetPresenterProvider,
      Provider<BrandingPresenter> brandinPresenterProvider,
      Provider<Navigator> appNavigatorProvider,
      Provider<AppUpdateViewModel> appUpdateViewModelProvider,
      Provider<AnalyticsTracker> analyticsProvider) {  
      return new TimesheetsListFragment_MembersInjector(mTimesheetPresenterProvider, brandinPresenterProvider, appNavigatorProvider, appUpdateViewModelProvider, analyticsProvider);
  }

  /**
   * Each inject method stores the value exactly as given, with no null check, so a null from a
   * Provider ends up in the field unchanged.
   */
  public static void injectAnalytics(
      TimesheetsListFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectAppNavigator(
      TimesheetsListFragment instance, Navigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  public static void injectAppUpdateViewModel(
      TimesheetsListFragment instance, AppUpdateViewModel appUpdateViewModel) {
    instance.appUpdateViewModel = appUpdateViewModel;
  }

  public static void injectBrandinPresenter(
      TimesheetsListFragment instance, BrandingPresenter brandinPresenter) {
    instance.brandinPresenter = brandinPresenter;
  }

  public static void injectMTimesheetPresenter(
      TimesheetsListFragment instance, TimesheetListPresenter mTimesheetPresenter) {
    instance.mTimesheetPresenter = mTimesheetPresenter;
  }

  /**
   * Assigns in a fixed order, presenter first and analytics last; if a Provider's get throws, the
   * fields set before it stay assigned and the later ones are left as they were.
   */
  @Override
  public void injectMembers(TimesheetsListFragment instance) {  
    injectMTimesheetPresenter(instance, mTimesheetPresenterProvider.get());
    injectBrandinPresenter(instance, brandinPresenterProvider.get());
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectAppUpdateViewModel(instance, appUpdateViewModelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
}
