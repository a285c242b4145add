/*
 * Singleton screen view for the forgot-password screen.
 */
package au.com.lordaro.torrinix.android.analytics.events.auth

import au.com.lordaro.torrinix.android.analytics.ScreenView

object ForgotPasswordScreen : ScreenView("forgot_password")
