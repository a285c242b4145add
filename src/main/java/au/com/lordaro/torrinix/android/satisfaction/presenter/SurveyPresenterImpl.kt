/*
 * Handles the satisfaction survey dialog. Each user action records an analytics event and closes
 * the attached view, and choosing a mood also sends it to the repository with the current date.
 * Every handler does nothing when no view is attached.
 */
package au.com.lordaro.torrinix.android.satisfaction.presenter

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.survey.DismissSatisfactionSurvey
import au.com.lordaro.torrinix.android.survey.RespondToSatisfactionSurvey
import au.com.lordaro.torrinix.android.util.ErrorReportingCompletableObserver
import au.com.lordaro.torrinix.android.satisfaction.repository.SatisfactionRepository
import io.reactivex.Scheduler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SurveyPresenterImpl(private val usecase: SatisfactionRepository, private val uiScheduler: Scheduler, private val analytics: AnalyticsTracker) : SurveyPresenter() {
  private class SurveyMoodTask(
    analyticsTag: String,
    analytics: AnalyticsTracker,
    presenter: SurveyPresenterImpl,
    mood: String
  ) : ErrorReportingCompletableObserver(analyticsTag, analytics)

  /**
   * Every handler sets this flag, and onNotNow and onClose record a dismissal only while it is
   * still false.
   */
  private var answered = false

  override fun onNotNow() {
    view?.let {
      if (!answered) {
        answered = true
        analytics.trackEvent(DismissSatisfactionSurvey)
      }

      it.resetSurveyPrompt()
      it.close()
    }
  }

  override fun onSubmit() {
    view?.let {
      answered = true

      analytics.trackEvent(DismissSatisfactionSurvey)

      it.onSurveySkipped()
      it.close()
    }
  }

  override fun onClose() {
    view?.let {
      if (!answered) {
        answered = true
        analytics.trackEvent(DismissSatisfactionSurvey)
      }

      it.close()
    }
  }

  override fun onMoodSelected(mood: String) {
    view?.let {
      answered = true
      analytics.trackEvent(RespondToSatisfactionSurvey)

      // The date has no time part, is in year-month-day order and uses the device's default
      // locale.
      val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
      val now = format.format(Date(System.currentTimeMillis()))

      // The result is observed on uiScheduler and passed to SurveyMoodTask with the presenter's
      // tag and tracker. The view closes straight away without waiting for completion.
      usecase.submitSatisfaction(mood, now)
        .observeOn(uiScheduler)
        .subscribe(SurveyMoodTask("SurveyPresenterImpl", analytics, this, mood))

      it.close()
    }
  }
}
