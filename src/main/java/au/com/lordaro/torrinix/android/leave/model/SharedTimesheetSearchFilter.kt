/*
 * Shared timesheet search filter: optional start date, shift cost shown off by default.
 */
package au.com.lordaro.torrinix.android.leave.model

import java.util.Date

data class SharedTimesheetSearchFilter(
  val startDateFilter: Date? = null,
  val viewShiftCost: Boolean = false
)
