/*
 * Defines an editable key-value outline row for the Singapore residential address type.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.timesheet.view.item.KeyValueOutlineItem

/**
 * Unlike the other rows here, value has no default, so every caller must pass it explicitly, even
 * as null.
 */
class SingaporeAddressTypeResidentialKeyValueItem(title: String, value: String?) :
        KeyValueOutlineItem("SingaporeAddressTypeResidentialKeyValueItem", title, value, ItemType.EDITABLE)
