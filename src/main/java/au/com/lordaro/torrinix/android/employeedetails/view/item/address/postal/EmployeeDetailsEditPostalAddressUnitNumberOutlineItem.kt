package au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal

import au.com.lordaro.torrinix.android.adapter.editableType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

/**
 * Passes its own class name first. The hint must be passed even when null, and editable goes
 * through editableType.
 */
class EmployeeDetailsEditPostalAddressUnitNumberOutlineItem(title: String, text: String? = null, editable: Boolean, hint: String?)
    : OutlineEditTextItem("EmployeeDetailsEditPostalAddressUnitNumberOutlineItem", title, text, editableType(editable),
    hint = hint)
