package au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal

import au.com.lordaro.torrinix.android.adapter.editableType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

/**
 * Passes its own class name first. The hint is required but may be null, and editable is mapped by
 * editableType.
 */
class EmployeeDetailsEditPostalAddressStreetNameOutlineItem(title: String, text: String? = null, editable: Boolean, hint: String?)
    : OutlineEditTextItem("EmployeeDetailsEditPostalAddressStreetNameOutlineItem", title, text, editableType(editable),
    hint = hint)
