package au.com.lordaro.torrinix.android.analytics.events.clock

import au.com.lordaro.torrinix.android.analytics.ScreenView

/** The break screen, tracked by whether a break is running. */
object NoBreakState : ScreenView("clock_no_break")

object BreakInProgressState : ScreenView("clock_break_in_progress")
