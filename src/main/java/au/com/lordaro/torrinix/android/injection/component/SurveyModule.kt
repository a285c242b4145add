package au.com.lordaro.torrinix.android.injection.component

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.satisfaction.presenter.SurveyPresenter
import au.com.lordaro.torrinix.android.satisfaction.presenter.SurveyPresenterImpl
import au.com.lordaro.torrinix.android.satisfaction.repository.SatisfactionRepository
import io.reactivex.Scheduler

/**
 * Builds a SurveyPresenterImpl, passing all three arguments straight to its constructor. Callers
 * see only the abstract SurveyPresenter.
 */
class SurveyModule {
  fun providePresenter(
    surveyUsecase: SatisfactionRepository,
    uiScheduler: Scheduler,
    analytics: AnalyticsTracker
  ): SurveyPresenter = SurveyPresenterImpl(surveyUsecase, uiScheduler, analytics)
}
