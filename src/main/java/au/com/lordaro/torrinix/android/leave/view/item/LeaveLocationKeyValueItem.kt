/*
 * Read-only key-value row labelled "Location" that shows the given value under a fixed tag.
 */
package au.com.lordaro.torrinix.android.leave.view.item

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

class LeaveLocationKeyValueItem(value: String) : KeyValueItem("LeaveLocationKeyValueItem", "Location", value, type = ItemType.EDIT_OFF)
