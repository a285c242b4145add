package au.com.lordaro.torrinix.android.timesheet.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

/**
 * A KeyValueItem that always uses multi-line mode for the value.
 */
class ShiftConditionsTimesheetKeyValueItem(tag: String, key: String, value: String?) : KeyValueItem(tag, key, value, multiLine = true)
