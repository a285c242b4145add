/*
 * Key-value row forwarding tag, key and nullable value to KeyValueItem, other settings defaulted.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

class UnitsTimesheetKeyValueItem(
    tag: String,
    key: String,
    value: String?
) : KeyValueItem(
    mTag = tag,
    key = key,
    value = value
)
