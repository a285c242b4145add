/*
 * Defines an editable key-value outline row for the residential country, passing a fixed string
 * and ItemType.EDITABLE.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.timesheet.view.item.KeyValueOutlineItem

/**
 * No hint is accepted, so the base gets only the string, title, value and type.
 */
class EmployeeDetailsEditResidentialCountryKeyValueItem(title: String, value: String? = null) :
        KeyValueOutlineItem("EmployeeDetailsEditResidentialCountryKeyValueItem", title, value, ItemType.EDITABLE)
