package au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.timesheet.view.item.KeyValueOutlineItem

/**
 * The caller passes a ItemType directly instead of a Boolean, so editability comes from the
 * style.
 */
class EmployeeDetailsEditPostalAdressLine1KeyValueItem(title: String, text: String? = null, type: ItemType)
    : KeyValueOutlineItem("EmployeeDetailsEditPostalAdressLine1KeyValueItem", title, text, type)
