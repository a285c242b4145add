package au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.timesheet.view.item.KeyValueOutlineItem

/**
 * Takes no hint, so none is forwarded to the base; value defaults to null.
 */
class EmployeeDetailsEditResidentialAddressLine1KeyValueItem(title: String, value: String? = null) :
        KeyValueOutlineItem("EmployeeDetailsEditResidentialAdressLine1KeyValueItem", title, value, ItemType.EDITABLE)
