/*
 * Populates the mPresenter, appNavigation, appUpdateViewModel and analytics fields of a
 * DashboardSummaryFragment from four Providers. create and the constructor only store the
 * Providers. Nothing is fetched until injectMembers runs, which takes one value from each Provider
 * and writes it through the matching static setter. The setters assign without checks, so a caller
 * may set a single field on its own with a value it already holds.
 */
package au.com.lordaro.torrinix.android.dashboard.view.fragment;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.appupdate2.AppUpdateViewModel;
import au.com.lordaro.torrinix.android.dashboard.presenter.DashboardItemPresenter;
import au.com.lordaro.torrinix.android.navigation.Navigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DashboardSummaryFragment_MembersInjector implements MembersInjector<DashboardSummaryFragment> {
    /**
     * None of the four Providers is null-checked here, so a null Provider fails only when
     * injectMembers calls get() on it.
     */
    private final Provider<DashboardItemPresenter> mPresenterProvider;

    private final Provider<Navigator> appNavigationProvider;

    private final Provider<AppUpdateViewModel> appUpdateViewModelProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    public DashboardSummaryFragment_MembersInjector(Provider<DashboardItemPresenter> mPresenterProvider, Provider<Navigator> appNavigationProvider, Provider<AppUpdateViewModel> appUpdateViewModelProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.appNavigationProvider = appNavigationProvider;
        this.appUpdateViewModelProvider = appUpdateViewModelProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<DashboardSummaryFragment> create(Provider<DashboardItemPresenter> mPresenterProvider, Provider<Navigator> appNavigationProvider, Provider<AppUpdateViewModel> appUpdateViewModelProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new DashboardSummaryFragment_MembersInjector(mPresenterProvider, appNavigationProvider, appUpdateViewModelProvider, analyticsProvider);
    }

    /**
     * Replaces whatever mPresenter held before; calling injectMembers twice on one fragment
     * overwrites all four fields with fresh get() results.
     */
    public static void injectMPresenter(DashboardSummaryFragment instance, DashboardItemPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectAppNavigation(DashboardSummaryFragment instance, Navigator appNavigation) {
        instance.appNavigation = appNavigation;
    }

    public static void injectAppUpdateViewModel(DashboardSummaryFragment instance, AppUpdateViewModel appUpdateViewModel) {
        instance.appUpdateViewModel = appUpdateViewModel;
    }

    public static void injectAnalytics(DashboardSummaryFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    @Override
    public void injectMembers(DashboardSummaryFragment instance) {
        injectMPresenter(instance, mPresenterProvider.get());
        injectAppNavigation(instance, appNavigationProvider.get());
        injectAppUpdateViewModel(instance, appUpdateViewModelProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }
}
