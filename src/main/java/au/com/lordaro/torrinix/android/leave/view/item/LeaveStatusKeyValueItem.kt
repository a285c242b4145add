/*
 * A key-value row labelled "Leave status" with a divider, showing the given status text as its
 * value.
 */
package au.com.lordaro.torrinix.android.leave.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

class LeaveStatusKeyValueItem(
    value: String
) : KeyValueItem(
    mTag = "LeaveStatusKeyValueItem",
    key = "Leave status",
    value = value,
    showDivider = true
)
