package au.com.lordaro.torrinix.android.timesheet.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

/**
 * Key/value row; a null value passes through unchanged.
 */
class TimeHoursTimesheetKeyValueItem(tag: String, key: String, value: String?) : KeyValueItem(tag, key, value)
