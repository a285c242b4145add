package au.com.lordaro.torrinix.android.dashboard.di;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.appupdate.AppUpdateRepository;
import au.com.lordaro.torrinix.android.appupdate2.AppUpdateViewModel;
import g.b.b;
import g.b.d_2;
import i.a.r;

public final class DashboardPresenterFactory implements b<AppUpdateViewModel> {
    /**
     * Passes the arguments straight to provideViewModel in the same order.
     * DashboardSummaryFragmentComponent supplies uiScheduler as arg2, and the check message says
     * the result must not be null.
     */
    public static AppUpdateViewModel providePresenter(AppUpdateViewModelProvider instance, AppUpdateRepository arg1, r arg2, AnalyticsTracker arg3) {
        AppUpdateViewModel appUpdateViewModel = instance.provideViewModel(arg1, arg2, arg3);
        d_2.c(appUpdateViewModel, "Cannot return null from a non-@Nullable @Provides method");
        return appUpdateViewModel;
    }

}
