/*
 * Defines an editable outline text row for the residential suburb, passing a fixed string and
 * ItemType.EDITABLE to the base.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

/**
 * hint has no default, so each caller supplies it; value defaults to null.
 */
class EmployeeDetailsEditResidentialSuburbOutlineItem(title: String, value: String? = null, hint: String?) :
        OutlineEditTextItem("EmployeeDetailsEditResidentialSuburbOutlineItem", title, value, ItemType.EDITABLE, hint = hint)
