/*
 * Sets a LeaveListFragment's presenter, app update view model and analytics tracker. An instance
 * made through create holds one Provider per dependency, and injectMembers pulls a value from each
 * and writes it into the fragment. The static inject methods assign the fragment's fields
 * directly. Those fields must therefore be visible within this package.
 */
package au.com.lordaro.torrinix.android.superfunds.view.fragment;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.appupdate2.AppUpdateViewModel;
import au.com.lordaro.torrinix.android.leave.presenter.LeaveItemPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaveListFragment_MembersInjector implements MembersInjector<LeaveListFragment> {
    private final Provider<LeaveItemPresenter> presenterProvider;

    private final Provider<AppUpdateViewModel> appUpdateViewModelProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    public LeaveListFragment_MembersInjector(Provider<LeaveItemPresenter> presenterProvider, Provider<AppUpdateViewModel> appUpdateViewModelProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.appUpdateViewModelProvider = appUpdateViewModelProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Stores the providers without calling them, so nothing is resolved until injectMembers runs.
     */
    public static MembersInjector<LeaveListFragment> create(Provider<LeaveItemPresenter> presenterProvider, Provider<AppUpdateViewModel> appUpdateViewModelProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new LeaveListFragment_MembersInjector(presenterProvider, appUpdateViewModelProvider, analyticsProvider);
    }

    public static void injectAnalytics(LeaveListFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectAppUpdateViewModel(LeaveListFragment instance, AppUpdateViewModel appUpdateViewModel) {
        instance.appUpdateViewModel = appUpdateViewModel;
    }

    public static void injectPresenter(LeaveListFragment instance, LeaveItemPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Each call invokes get on every provider once. Whether the fragment receives new or shared
     * objects depends on those providers. Fields are written in this order: presenter, view model,
     * tracker.
     */
    @Override
    public void injectMembers(LeaveListFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectAppUpdateViewModel(instance, appUpdateViewModelProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }
}
