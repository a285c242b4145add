package au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal

import au.com.lordaro.torrinix.android.adapter.editableType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

/**
 * Passes its own class name as the first argument. editable goes through editableType,
 * and the hint is forwarded by name.
 */
class EmployeeDetailsEditPostalAddressLevelNumberOutlineItem(title: String, text: String? = null, editable: Boolean, hint: String?)
    : OutlineEditTextItem("EmployeeDetailsEditPostalAddressLevelNumberOutlineItem", title, text, editableType(editable),
    hint = hint)
