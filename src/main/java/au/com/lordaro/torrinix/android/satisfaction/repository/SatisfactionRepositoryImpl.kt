/*
 * Reads the current week's mood from the dashboard stream and submits new moods. A submission
 * first writes the survey into the cached dashboard and then calls the API.
 */
package au.com.lordaro.torrinix.android.satisfaction.repository

import app.network.api.TorrinixApi
import app.network.mapNetworkErrors
import app.error.AppException as TorriNixThrowable
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import com.torrinix.service.satisfaction.SatisfactionRequestDto
import com.torrinix.service.satisfaction.SatisfactionSurveyDto
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

class SatisfactionRepositoryImpl constructor(
    private val mTorriNixAPI: TorrinixApi,
    private val mIoScheduler: Scheduler,
    private val currentUser: CurrentUser,
    private val dashboardUsecase: DashboardRepository

) : SatisfactionRepository {
    /**
     * distinctUntilChanged stops repeated dashboard emissions with the same mood from reaching
     * subscribers again.
     */
    override fun watchMood(): Observable<String> {
        return dashboardUsecase.observeDashboard()
            .map(CurrentWeekSurveyMapper)
            .map(MoodMapper)
            .distinctUntilChanged()
    }

    /**
     * Because the dashboard update completes before the request, watchMood subscribers can see the
     * new mood before, or without, a successful server call. ignoreElement drops the true value
     * and keeps only completion or error. The whole chain runs on the IO scheduler.
     */
    override fun submitSatisfaction(mood: String, timestamp: String): Completable {
        val currentUserEmployerId = currentUser.employeeId
        if (currentUserEmployerId != null) {
            val surveyDto = SatisfactionSurveyDto().apply {
                this.mood = mood
            }
            // The survey is stored in the cached dashboard first, then sent to the server
            return Single.just(surveyDto)
                .mapNetworkErrors()
                .flatMap { survey -> dashboardUsecase.updateDashboard { it.copy(currentWeekSatisfactionSurvey = survey) }.toSingleDefault(survey) }
                .flatMap { mTorriNixAPI.submitSatisfaction(currentUserEmployerId, SatisfactionRequestDto(mood, timestamp)).toSingleDefault(true) }
                .ignoreElement()
                .subscribeOn(mIoScheduler)
        }
        // Without an employee id, nothing is cached or sent and the Completable fails immediately.
        return Completable.error(TorriNixThrowable("nor supported"))
    }


}
