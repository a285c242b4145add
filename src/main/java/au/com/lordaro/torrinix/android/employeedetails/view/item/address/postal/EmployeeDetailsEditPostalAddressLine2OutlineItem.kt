/*
 * Builds an OutlineEditTextItem under its own class name and sends no hint to the base.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal

import au.com.lordaro.torrinix.android.adapter.editableType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

/**
 * The editable flag is mapped through editableType; text defaults to null when omitted.
 */
class EmployeeDetailsEditPostalAddressLine2OutlineItem(title: String, text: String? = null, editable: Boolean)
    : OutlineEditTextItem("EmployeeDetailsEditPostalAddressLine2OutlineItem", title, text, editableType(editable))
