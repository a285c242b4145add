/*
 * Defines an editable outline text row for the residential street name, passing a fixed string and
 * ItemType.EDITABLE to the base.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

/**
 * hint has no default and is forwarded by name; value defaults to null.
 */
class EmployeeDetailsEditResidentialAddressStreetNameOutlineItem(title: String, value: String? = null, hint: String?) :
        OutlineEditTextItem("EmployeeDetailsEditResidentialAddressStreetNameOutlineItem", title, value, ItemType.EDITABLE, hint = hint)
