/*
 * Wraps OutlineEditTextItem with its class name as the first argument and no hint.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal

import au.com.lordaro.torrinix.android.adapter.editableType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

/**
 * editableType turns the Boolean into the type the base expects; omitted text becomes null.
 */
class EmployeeDetailsEditPostalAddressLine3OutlineItem(title: String, text: String? = null, editable: Boolean)
    : OutlineEditTextItem("EmployeeDetailsEditPostalAddressLine3OutlineItem", title, text, editableType(editable))
