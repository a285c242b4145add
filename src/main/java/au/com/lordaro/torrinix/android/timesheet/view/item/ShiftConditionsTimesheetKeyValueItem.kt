package au.com.lordaro.torrinix.android.timesheet.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

/**
 * A KeyValueItem for the chosen shift conditions.
 */
class ShiftConditionsTimesheetKeyValueItem(tag: String, key: String, value: String?) : KeyValueItem(tag, key, value)
