package au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal

import au.com.lordaro.torrinix.android.adapter.editableType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

/**
 * Passes its own class name as the first argument. The Boolean is mapped through
 * editableType, and text is null unless given.
 */
class EmployeeDetailsEditPostalAddressBlockOutlineItem(title: String, text: String? = null, editable: Boolean, hint: String?)
    : OutlineEditTextItem("EmployeeDetailsEditPostalAddressBlockOutlineItem", title, text, editableType(editable),
    hint = hint)
