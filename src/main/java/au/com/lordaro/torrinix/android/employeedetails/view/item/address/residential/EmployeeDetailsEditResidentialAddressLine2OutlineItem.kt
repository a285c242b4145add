package au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

/**
 * Only title and value are accepted, so no hint argument reaches the base constructor.
 */
class EmployeeDetailsEditResidentialAddressLine2OutlineItem(title: String, value: String? = null) :
        OutlineEditTextItem("EmployeeDetailsEditResidentialAdressLine2KeyToggleItem", title, value, ItemType.EDITABLE)
