package au.com.lordaro.torrinix.android.injection.component

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.satisfaction.presenter.SurveyPresenter
import au.com.lordaro.torrinix.android.satisfaction.presenter.SurveyPresenterImpl
import au.com.lordaro.torrinix.android.satisfaction.repository.SatisfactionRepository
import i.a.r

/**
 * Builds a SurveyPresenterImpl, passing all three arguments straight to its constructor. Callers
 * see only the abstract SurveyPresenter.
 */
class SurveyPresenterFactory {
  fun createPresenter(
    surveyUsecase: SatisfactionRepository,
    uiScheduler: r,
    analytics: AnalyticsTracker
  ): SurveyPresenter = SurveyPresenterImpl(surveyUsecase, uiScheduler, analytics)
}
