/*
 * Reduces a survey to its mood string; it is the step after CurrentWeekSurveyMapper in watchMood's
 * chain.
 */
package au.com.lordaro.torrinix.android.satisfaction.repository

import com.torrinix.service.satisfaction.SatisfactionSurveyDto
import io.reactivex.functions.Function

internal object MoodMapper : Function<SatisfactionSurveyDto, String> {
    override fun apply(it: SatisfactionSurveyDto): String {
        return it.mood
    }
}
