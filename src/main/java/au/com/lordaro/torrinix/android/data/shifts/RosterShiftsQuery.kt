package au.com.lordaro.torrinix.android.data.shifts

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * The screen of my shifts.
 */
object RosterShiftsQuery : ScreenView("roster_shifts")
