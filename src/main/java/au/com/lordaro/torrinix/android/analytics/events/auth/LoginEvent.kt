/*
 * Login event with the password method and whether it succeeded.
 */
package au.com.lordaro.torrinix.android.analytics.events.auth

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

data class LoginEvent(val success: Boolean) : AnalyticsEvent("login", mapOf("method" to "password", "success" to success))
