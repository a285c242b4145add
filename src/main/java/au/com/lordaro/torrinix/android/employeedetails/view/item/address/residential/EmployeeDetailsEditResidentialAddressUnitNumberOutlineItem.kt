/*
 * Defines an editable outline text row for the residential unit number, passing a fixed string and
 * ItemType.EDITABLE to the base.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

/**
 * hint must be passed, though it may be null; value defaults to null.
 */
class EmployeeDetailsEditResidentialAddressUnitNumberOutlineItem(title: String, value: String? = null, hint: String?) :
        OutlineEditTextItem("EmployeeDetailsEditResidentialAddressUnitNumberOutlineItem", title, value, ItemType.EDITABLE, hint = hint)
