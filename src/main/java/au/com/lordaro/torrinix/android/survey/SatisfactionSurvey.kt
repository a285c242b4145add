/*
 * Singleton ScreenView identified by the string "satisfaction_survey".
 */
package au.com.lordaro.torrinix.android.survey

import au.com.lordaro.torrinix.android.analytics.ScreenView

object SatisfactionSurvey : ScreenView("satisfaction_survey")
