/*
 * Key/value row with fixed tag, labelled "Group by", requiring a non-null value.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

class TimesheetGroupByKeyValueItem(value: String) : KeyValueItem("TimesheetGroupByKeyValueItem", "Group by", value)
