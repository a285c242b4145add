/*
 * Singleton screen view named "login" for the login screen.
 */
package au.com.lordaro.torrinix.android.analytics.events.auth

import au.com.lordaro.torrinix.android.analytics.ScreenView

object LoginScreen : ScreenView("login")
