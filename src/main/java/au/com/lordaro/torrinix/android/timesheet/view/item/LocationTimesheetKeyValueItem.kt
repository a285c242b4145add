package au.com.lordaro.torrinix.android.timesheet.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

/**
 * A key/value row; every option uses the KeyValueItem defaults.
 */
class LocationTimesheetKeyValueItem(
    tag: String,
    key: String,
    value: String?
) : KeyValueItem(tag, key, value)
