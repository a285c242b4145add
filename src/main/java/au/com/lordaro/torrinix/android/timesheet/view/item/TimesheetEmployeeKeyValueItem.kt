/*
 * Key/value row with fixed tag, labelled "Employee", requiring a non-null value.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

class TimesheetEmployeeKeyValueItem(value: String) : KeyValueItem("TimesheetEmployeeKeyValueItem", "Employee", value)
