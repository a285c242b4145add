/*
 * Extends OutlineEditTextItem rather than KeyToggleItem, passing its own class name as the first
 * argument.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal

import au.com.lordaro.torrinix.android.adapter.editableType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

/**
 * editable is mapped by editableType; hint has no default, so callers pass it even when null.
 */
class EmployeeDetailsEditPostalStateKeyToggleItem(title: String, text: String? = null, editable: Boolean, hint: String?)
    : OutlineEditTextItem("EmployeeDetailsEditPostalStateKeyToggleItem", title, text, editableType(editable),
    hint = hint)
