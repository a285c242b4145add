/*
 * Fills the three injected fields of an ExpenseListFragment (presenter, appUpdateViewModel,
 * analytics) from Dagger providers. The constructor and create only store the providers, and
 * nothing is fetched until injectMembers runs. injectMembers then calls get() on each provider and
 * passes the value to the matching static inject method. The static methods also let other code
 * set a single field directly, without any provider.
 */
package au.com.lordaro.torrinix.android.expense.view.fragment;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.appupdate2.AppUpdateViewModel;
import au.com.lordaro.torrinix.android.createeditexpense.ExpenseManagerBasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpenseListFragment_MembersInjector implements MembersInjector<ExpenseListFragment> {
  private final Provider<ExpenseManagerBasePresenter> presenterProvider;

  private final Provider<AppUpdateViewModel> appUpdateViewModelProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public ExpenseListFragment_MembersInjector(Provider<ExpenseManagerBasePresenter> presenterProvider,
      Provider<AppUpdateViewModel> appUpdateViewModelProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.appUpdateViewModelProvider = appUpdateViewModelProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Does the same as the constructor, but gives callers a reference typed as MembersInjector.
   */
  public static MembersInjector<ExpenseListFragment> create(Provider<ExpenseManagerBasePresenter> presenterProvider,
      Provider<AppUpdateViewModel> appUpdateViewModelProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new ExpenseListFragment_MembersInjector(
        presenterProvider, appUpdateViewModelProvider, analyticsProvider);
  }

  public static void injectAnalytics(ExpenseListFragment instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectAppUpdateViewModel(ExpenseListFragment instance,
      AppUpdateViewModel appUpdateViewModel) {
    instance.appUpdateViewModel = appUpdateViewModel;
  }

  public static void injectPresenter(ExpenseListFragment instance,
      ExpenseManagerBasePresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(ExpenseListFragment instance) {
    // Fields are set in the order presenter, app-update view model, then analytics. Each get()
    // runs on every call, so each provider's scope decides whether fragments share one instance.
    injectPresenter(instance, presenterProvider.get());
    injectAppUpdateViewModel(instance, appUpdateViewModelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
}
