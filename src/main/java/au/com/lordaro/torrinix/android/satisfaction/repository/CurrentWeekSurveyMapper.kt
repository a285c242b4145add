/*
 * Pulls the current week's survey from a dashboard and substitutes a newly constructed
 * SatisfactionSurveyDto when the dashboard has none, so the next mapping step never receives null.
 */
package au.com.lordaro.torrinix.android.satisfaction.repository

import com.torrinix.service.dashboard.DashboardDto
import com.torrinix.service.satisfaction.SatisfactionSurveyDto
import io.reactivex.functions.Function

internal object CurrentWeekSurveyMapper : Function<DashboardDto, SatisfactionSurveyDto> {
    override fun apply(it: DashboardDto): SatisfactionSurveyDto {
        return it.currentWeekSatisfactionSurvey ?: SatisfactionSurveyDto()
    }

}
