/*
 * Builds the profile presenter by passing eight collaborators straight through to
 * ProfilePresenterImpl. The result is returned as the abstract ProfilePresenter, so callers only
 * see that contract.
 */
package au.com.lordaro.torrinix.android.profile.di

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.documentlist.repository.DocumentRepository
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.featureflags.config.FeatureFlagChecker
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import au.com.lordaro.torrinix.android.profile.presenter.ProfilePresenter
import au.com.lordaro.torrinix.android.profile.presenter.ProfilePresenterImpl
import au.com.lordaro.torrinix.android.satisfaction.repository.SatisfactionRepository
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import io.reactivex.Scheduler

class ProfileModule {

    /**
     * Arguments are passed by position in the same order as the ProfilePresenterImpl constructor.
     * The two flag parameters differ by one letter but have distinct types, FeatureFlagStreams and
     * FeatureFlagChecker, so swapping them fails to compile.
     */
    fun providePresenter(
        userRepository: AuthRepository,
        employeeRepository: EmployeeRepository,
        surveyUsecase: SatisfactionRepository,
        featureFlagsRepository: FeatureFlagStreams,
        uiScheduler: Scheduler,
        analytics: AnalyticsTracker,
        documentRepository: DocumentRepository,
        featureFlagRepository: FeatureFlagChecker
    ): ProfilePresenter =
        ProfilePresenterImpl(
            userRepository,
            employeeRepository,
            surveyUsecase,
            featureFlagsRepository,
            uiScheduler,
            analytics,
            documentRepository,
            featureFlagRepository
        )

}
