/*
 * Maps mood strings to survey smiley drawables and decides whether a mood has been chosen.
 */
package au.com.lordaro.torrinix.android.survey.model

import android.text.TextUtils
import au.com.lordaro.torrinix.android.R

object SatisfactionSurveyHelper {
    const val MOOD_HAPPY = "Happy"
    const val MOOD_NEUTRAL = "Neutral"
    const val MOOD_SAD = "Sad"
    const val MOOD_NOT_SET = "NotSet"

    /**
     * Matching is case-sensitive: "happy" or "NotSet" both fall through to the unset indicator.
     */
    fun getMoodRes(mood: String): Int = when (mood) {
        MOOD_HAPPY -> R.drawable.ic_survey_smiley_happy_raw
        MOOD_NEUTRAL -> R.drawable.ic_survey_smiley_ok_raw
        MOOD_SAD -> R.drawable.ic_survey_smiley_sad_raw
        else -> R.drawable.ic_unset_indicator
    }

    /**
     * An empty string, or "NotSet" in any letter case, counts as unset.
     */
    fun isMoodSet(mood: String) = !TextUtils.isEmpty(mood) && !mood.equals(MOOD_NOT_SET, ignoreCase = true)
}
