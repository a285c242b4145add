/*
 * Builds the dashboard's BaseDashboardPresenter as a DashboardPresenter, wiring in feature flags,
 * satisfaction data, auth, employee data, analytics and the UI scheduler.
 */
package au.com.lordaro.torrinix.android.dashboard.di

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.dashboard.presenter.BaseDashboardPresenter
import au.com.lordaro.torrinix.android.dashboard.presenter.DashboardPresenter
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import au.com.lordaro.torrinix.android.satisfaction.repository.SatisfactionRepository
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import io.reactivex.Scheduler

class SurveyPresenterModule {

    /**
     * The constructor order differs from this method's: employeeRepository comes before
     * uiScheduler and analytics comes last, so changes to either signature must keep this mapping
     * in step.
     */
    fun providePresenter(
        featureFlagsRepository: FeatureFlagStreams,
        surveyUsecase: SatisfactionRepository,
        userRepository: AuthRepository,
        analytics: AnalyticsTracker,
        uiScheduler: Scheduler,
        employeeRepository: EmployeeRepository
    ): BaseDashboardPresenter = DashboardPresenter(
        featureFlagsRepository,
        surveyUsecase,
        userRepository,
        employeeRepository,
        uiScheduler,
        analytics
    )
}
