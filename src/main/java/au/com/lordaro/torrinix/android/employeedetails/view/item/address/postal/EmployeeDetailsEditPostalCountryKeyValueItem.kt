package au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.timesheet.view.item.KeyValueOutlineItem

/**
 * Takes ItemType directly with no hint, and the text defaults to null.
 */
class EmployeeDetailsEditPostalCountryKeyValueItem(title: String, text: String? = null, type: ItemType)
    : KeyValueOutlineItem("EmployeeDetailsEditPostalCountryKeyValueItem", title, text, type)
