/*
 * Singleton ScreenView identified by the string "timesheet".
 */
package au.com.lordaro.torrinix.android.timesheets

import au.com.lordaro.torrinix.android.analytics.ScreenView

object TimesheetScreen : ScreenView("timesheet")
