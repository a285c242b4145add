/*
 * Hint using view_only as title and view_only_timesheet_note as body.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import au.com.lordaro.torrinix.android.R

class TimesheetHintReadOnlyAccessLevelItem : TimesheetHintAccessLevelItem(R.string.view_only, R.string.view_only_timesheet_note)
