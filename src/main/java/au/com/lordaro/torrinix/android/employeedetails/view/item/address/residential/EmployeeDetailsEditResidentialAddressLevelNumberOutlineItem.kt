/*
 * Defines an editable outline text row for the residential level number, passing a fixed string
 * and ItemType.EDITABLE to the base.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

/**
 * Only value has a default; hint must be supplied at each call site and is forwarded by name.
 */
class EmployeeDetailsEditResidentialAddressLevelNumberOutlineItem(title: String, value: String? = null, hint: String?) :
        OutlineEditTextItem("EmployeeDetailsEditResidentialAddressLevelNumberOutlineItem", title, value, ItemType.EDITABLE, hint = hint)
