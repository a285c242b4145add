package au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal

import au.com.lordaro.torrinix.android.adapter.editableType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

/**
 * Extends OutlineEditTextItem, not KeyToggleItem. editable is mapped through
 * editableType, and the hint must be passed.
 */
class EmployeeDetailsEditPostalPostcodeKeyToggleItem(title: String, text: String? = null, editable: Boolean, hint: String?)
    : OutlineEditTextItem("EmployeeDetailsEditPostalPostcodeKeyToggleItem", title, text, editableType(editable),
    hint = hint)
