/*
 * Defines an editable key-value outline row for the residential postcode, with a fixed string and
 * ItemType.EDITABLE.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.timesheet.view.item.KeyValueOutlineItem

/**
 * hint is required but nullable and goes to the base by name; value defaults to null.
 */
class EmployeeDetailsEditResidentialPostcodeKeyValueItem(title: String, value: String? = null, hint: String?) :
        KeyValueOutlineItem("EmployeeDetailsEditResidentialPostcodeKeyValueItem", title, value, ItemType.EDITABLE, hint = hint)
