package au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.timesheet.view.item.KeyValueOutlineItem

/**
 * The caller supplies ItemType directly instead of a Boolean. The hint is required but may be
 * null.
 */
class EmployeeDetailsEditPostalSuburbKeyValueItem(title: String, text: String? = null, type: ItemType, hint: String?)
    : KeyValueOutlineItem("EmployeeDetailsEditPostalSuburbKeyValueItem", title, text, type,
    hint = hint)
