/*
 * Singleton screen view named "clock_in" for the clock-in screen.
 */
package au.com.lordaro.torrinix.android.analytics.events.clock

import au.com.lordaro.torrinix.android.analytics.ScreenView

object ClockInScreen : ScreenView("clock_in")
