/*
 * Provides an AppUpdateViewModel by passing an AppUpdateRepository, a Scheduler and an
 * AnalyticsTracker to AppUpdateViewModelProvider.provideViewModel. A null result is rejected with
 * a NullPointerException, and DashboardSummaryFragmentComponent.createAppUpdateViewModel is the
 * caller.
 */
package au.com.lordaro.torrinix.android.dashboard.di;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.appupdate.AppUpdateRepository;
import au.com.lordaro.torrinix.android.appupdate2.AppUpdateViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public abstract class DashboardPresenterFactory implements Factory<AppUpdateViewModel> {
    public static AppUpdateViewModel providePresenter(AppUpdateViewModelProvider instance, AppUpdateRepository arg1, Scheduler arg2, AnalyticsTracker arg3) {
        AppUpdateViewModel appUpdateViewModel = instance.provideViewModel(arg1, arg2, arg3);
        Preconditions.checkNotNull(appUpdateViewModel, "Cannot return null from a non-@Nullable @Provides method");
        return appUpdateViewModel;
    }

}
