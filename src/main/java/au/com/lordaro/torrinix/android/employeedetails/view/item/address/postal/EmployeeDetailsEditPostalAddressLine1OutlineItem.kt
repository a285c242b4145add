package au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal

import au.com.lordaro.torrinix.android.adapter.editableType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

/**
 * Passes its own class name first. The text defaults to null, and the editable flag becomes a type
 * through editableType.
 */
class EmployeeDetailsEditPostalAddressLine1OutlineItem(title: String, text: String? = null, editable: Boolean, hint: String?)
    : OutlineEditTextItem("EmployeeDetailsEditPostalAddressLine1OutlineItem", title, text, editableType(editable),
    hint = hint)
