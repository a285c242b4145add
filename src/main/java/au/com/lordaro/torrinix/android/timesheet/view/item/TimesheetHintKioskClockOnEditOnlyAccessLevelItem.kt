/*
 * Hint using editing_timesheet as title and editing_timesheet_clock_on_kiosk as body.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import au.com.lordaro.torrinix.android.R

class TimesheetHintKioskClockOnEditOnlyAccessLevelItem : TimesheetHintAccessLevelItem(R.string.editing_timesheet, R.string.editing_timesheet_clock_on_kiosk)
