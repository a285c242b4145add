/*
 * Defines an editable key-value outline row for the residential suburb, passing a fixed string and
 * ItemType.EDITABLE.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.timesheet.view.item.KeyValueOutlineItem

/**
 * hint is required but nullable and is forwarded by name; value defaults to null.
 */
class EmployeeDetailsEditResidentialSuburbKeyValueItem(title: String, value: String? = null, hint: String?) :
        KeyValueOutlineItem("EmployeeDetailsEditResidentialSuburbKeyValueItem", title, value, ItemType.EDITABLE, hint = hint)
