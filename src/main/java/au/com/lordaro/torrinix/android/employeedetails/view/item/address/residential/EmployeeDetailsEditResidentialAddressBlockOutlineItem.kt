/*
 * Defines an editable outline text row for the residential address block, passing a fixed string
 * and ItemType.EDITABLE to the base.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

/**
 * value defaults to null, but hint has no default, so every caller must pass it, even as null.
 */
class EmployeeDetailsEditResidentialAddressBlockOutlineItem(title: String, value: String? = null, hint: String?) :
        OutlineEditTextItem("EmployeeDetailsEditResidentialAddressBlockOutlineItem", title, value, ItemType.EDITABLE, hint = hint)
