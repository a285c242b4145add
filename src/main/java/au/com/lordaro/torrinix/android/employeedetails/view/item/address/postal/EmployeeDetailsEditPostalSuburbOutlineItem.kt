package au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

/**
 * Takes ItemType directly rather than an editable flag. The nullable hint is forwarded by name.
 */
class EmployeeDetailsEditPostalSuburbOutlineItem(title: String, text: String? = null, type: ItemType, hint: String?)
    : OutlineEditTextItem("EmployeeDetailsEditPostalSuburbOutlineItem", title, text, type,
    hint = hint)
