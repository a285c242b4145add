/*
 * Address field for the primary contact: an editable OutlineEditTextItem with a fixed string key
 * and an optional value that defaults to null.
 */
package au.com.lordaro.torrinix.android.emergencycontact.view.item

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

class ContactAddressPrimaryOutlineItem(title: String, value: String? = null) : OutlineEditTextItem(
        "ContactAddressPrimaryOutlineItem",
        title,
        value,
        ItemType.EDITABLE
)
