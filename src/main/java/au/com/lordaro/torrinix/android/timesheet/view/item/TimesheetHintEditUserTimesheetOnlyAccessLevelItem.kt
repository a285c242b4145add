/*
 * Hint using editing_timesheet as title and editing_user_timesheet_note as body.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import au.com.lordaro.torrinix.android.R

class TimesheetHintEditUserTimesheetOnlyAccessLevelItem : TimesheetHintAccessLevelItem(R.string.editing_timesheet, R.string.editing_user_timesheet_note)
