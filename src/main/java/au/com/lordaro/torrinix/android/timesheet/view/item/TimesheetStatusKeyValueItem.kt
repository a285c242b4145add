/*
 * Status row for a timesheet: a divided key-value item labelled "Status" with the given value.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

class TimesheetStatusKeyValueItem(value: String) : KeyValueItem("LeaveStatusKeyValueItem", "Status", value, showDivider = true)
