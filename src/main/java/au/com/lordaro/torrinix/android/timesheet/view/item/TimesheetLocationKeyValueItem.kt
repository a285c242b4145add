package au.com.lordaro.torrinix.android.timesheet.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

/**
 * Key-value row labelled Location.
 */
class TimesheetLocationKeyValueItem(value: String) : KeyValueItem("TimesheetLocationKeyValueItem", "Location", value)
