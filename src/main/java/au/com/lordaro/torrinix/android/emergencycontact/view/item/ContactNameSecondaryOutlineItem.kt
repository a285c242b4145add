/*
 * Name field for the secondary contact: an editable OutlineEditTextItem with a fixed string key
 * and an optional value that defaults to null.
 */
package au.com.lordaro.torrinix.android.emergencycontact.view.item

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

class ContactNameSecondaryOutlineItem(title: String, value: String? = null) : OutlineEditTextItem(
        "ContactNameSecondaryOutlineItem",
        title,
        value,
        ItemType.EDITABLE)
