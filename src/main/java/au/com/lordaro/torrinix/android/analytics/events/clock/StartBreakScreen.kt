/*
 * Singleton screen view named "start_break" for the start-break screen.
 */
package au.com.lordaro.torrinix.android.analytics.events.clock

import au.com.lordaro.torrinix.android.analytics.ScreenView

object StartBreakScreen : ScreenView("start_break")
