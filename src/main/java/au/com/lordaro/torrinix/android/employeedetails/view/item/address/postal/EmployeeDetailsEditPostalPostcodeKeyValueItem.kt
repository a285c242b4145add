/*
 * Builds a KeyValueOutlineItem under its class name, forwarding the nullable hint by name.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal

import au.com.lordaro.torrinix.android.adapter.editableType
import au.com.lordaro.torrinix.android.timesheet.view.item.KeyValueOutlineItem

/**
 * editable defaults to true here, so leaving it out gives editableType(true); hint has no default
 * and must be passed.
 */
class EmployeeDetailsEditPostalPostcodeKeyValueItem(title: String, text: String? = null, editable: Boolean = true, hint: String?)
    : KeyValueOutlineItem("EmployeeDetailsEditPostalPostcodeKeyValueItem", title, text, editableType(editable),
    hint = hint)
