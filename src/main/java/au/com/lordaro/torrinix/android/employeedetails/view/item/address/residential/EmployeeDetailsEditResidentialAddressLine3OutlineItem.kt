package au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

/**
 * Takes no hint; value defaults to null and the text style is fixed to normal.
 */
class EmployeeDetailsEditResidentialAddressLine3OutlineItem(title: String, value: String? = null) :
        OutlineEditTextItem("EmployeeDetailsEditResidentialAddressLine3OutlineItem", title, value, ItemType.EDITABLE)
