/*
 * Defines an editable key-value outline row for a UK residential address suggestion, with a fixed
 * string and ItemType.EDITABLE.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.timesheet.view.item.KeyValueOutlineItem

/**
 * No hint is taken or forwarded; value defaults to null when omitted.
 */
class EmployeeDetailsEditResidentialAddressSuggestionUkKeyValueItem(title: String, value: String? = null) :
        KeyValueOutlineItem("EmployeeDetailsEditResidentialAddressSuggestionUkKeyValueItem", title, value, ItemType.EDITABLE)
