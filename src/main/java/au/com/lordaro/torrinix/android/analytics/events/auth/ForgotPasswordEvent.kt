/*
 * Singleton forgot-password event, logged with no parameters.
 */
package au.com.lordaro.torrinix.android.analytics.events.auth

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

object ForgotPasswordEvent : AnalyticsEvent("forgot_password", emptyMap())
