/*
 * Key/value row with fixed tag, labelled "Employee group", accepting a null value.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

class TimesheetEmployeeGroupItem(value: String?) : KeyValueItem("TimesheetEmployeeGroupItem", "Employee group", value)
