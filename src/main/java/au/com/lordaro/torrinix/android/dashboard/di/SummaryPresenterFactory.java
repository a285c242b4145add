/*
 * Provides the BaseDashboardPresenter for DashboardActivityComponent. provideSummaryPresenter
 * passes the feature flag streams, satisfaction and auth repositories, analytics tracker,
 * scheduler and employee repository, unchanged and in that order, to
 * SurveyPresenterModule.providePresenter. A null result makes checkNotNull throw
 * NullPointerException, so callers never receive null.
 */
package au.com.lordaro.torrinix.android.dashboard.di;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.dashboard.presenter.BaseDashboardPresenter;
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository;
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams;
import au.com.lordaro.torrinix.android.satisfaction.repository.SatisfactionRepository;
import au.com.lordaro.torrinix.android.user.repository.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public abstract class SummaryPresenterFactory implements Factory<BaseDashboardPresenter> {
    /**
     * DashboardActivityComponent.createPresenter passes the UI scheduler as arg5.
     */
    public static BaseDashboardPresenter provideSummaryPresenter(SurveyPresenterModule instance, FeatureFlagStreams arg1, SatisfactionRepository arg2, AuthRepository arg3, AnalyticsTracker arg4, Scheduler arg5, EmployeeRepository arg6) {
        BaseDashboardPresenter baseDashboardPresenter = instance.providePresenter(arg1, arg2, arg3, arg4, arg5, arg6);
        Preconditions.checkNotNull(baseDashboardPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return baseDashboardPresenter;
    }

}
