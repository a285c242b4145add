/*
 * Singleton AnalyticsEvent named "dismiss_satisfaction_survey", built with an empty map.
 */
package au.com.lordaro.torrinix.android.survey

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

object DismissSatisfactionSurvey : AnalyticsEvent("dismiss_satisfaction_survey", emptyMap())
