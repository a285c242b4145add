package au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal

import au.com.lordaro.torrinix.android.adapter.editableType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

/**
 * Passes its own class name first. editable becomes a type through editableType, and the
 * nullable hint is forwarded by name.
 */
class EmployeeDetailsEditPostalPostcodeOutlineItem(title: String, text: String? = null, editable: Boolean, hint: String?)
    : OutlineEditTextItem("EmployeeDetailsEditPostalPostcodeOutlineItem", title, text, editableType(editable),
    hint = hint)
