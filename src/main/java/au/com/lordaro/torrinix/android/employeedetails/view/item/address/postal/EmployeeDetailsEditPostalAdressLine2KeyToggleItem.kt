/*
 * Extends OutlineEditTextItem rather than a toggle item, passing its own class name first.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

/**
 * The caller supplies the ItemType itself, so no editableType mapping happens and no hint is sent.
 */
class EmployeeDetailsEditPostalAdressLine2KeyToggleItem(title: String, text: String? = null, type: ItemType)
    : OutlineEditTextItem("EmployeeDetailsEditPostalAdressLine2KeyToggleItem", title, text, type)
