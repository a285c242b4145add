/*
 * Singleton ScreenView identified by the string "unavailabilities".
 */
package au.com.lordaro.torrinix.android.unavailability3

import au.com.lordaro.torrinix.android.analytics.ScreenView

object Unavailabilities : ScreenView("unavailabilities")
