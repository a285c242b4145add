/*
 * Key-value row whose tag defaults to its class name and whose item type defaults to EDITABLE. Its
 * tag, key, nullable value and type are forwarded to KeyValueItem.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

class WorkTypeTimesheetKeyValueItem(
    tag: String = "WorkTypeTimesheetKeyValueItem",
    key: String,
    value: String?,
    editable: Boolean = true,
    type: ItemType = ItemType.EDITABLE
) : KeyValueItem(
    mTag = tag,
    key = key,
    value = value,
    type = type
)
