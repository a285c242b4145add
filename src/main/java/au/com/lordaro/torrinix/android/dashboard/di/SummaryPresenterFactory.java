package au.com.lordaro.torrinix.android.dashboard.di;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.dashboard.presenter.BaseDashboardPresenter;
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository;
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams;
import au.com.lordaro.torrinix.android.satisfaction.repository.SatisfactionRepository;
import au.com.lordaro.torrinix.android.user.repository.AuthRepository;

import g.b.b;
import g.b.d_2;
import i.a.r;

public final class SummaryPresenterFactory implements b<BaseDashboardPresenter> {
    /**
     * Forwards to SurveyPresenterModule.providePresenter with the arguments unchanged and in
     * order. DashboardActivityComponent passes the UI scheduler as arg5, and the check message
     * says the result must not be null.
     */
    public static BaseDashboardPresenter provideSummaryPresenter(SurveyPresenterModule instance, FeatureFlagStreams arg1, SatisfactionRepository arg2, AuthRepository arg3, AnalyticsTracker arg4, r arg5, EmployeeRepository arg6) {
        BaseDashboardPresenter baseDashboardPresenter = instance.providePresenter(arg1, arg2, arg3, arg4, arg5, arg6);
        d_2.c(baseDashboardPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return baseDashboardPresenter;
    }

}
