/*
 * Wraps KeyValueOutlineItem with its class name first and sends no hint.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal

import au.com.lordaro.torrinix.android.adapter.editableType
import au.com.lordaro.torrinix.android.timesheet.view.item.KeyValueOutlineItem

/**
 * text has no default, so callers must pass it even as null; editable goes through editableType.
 */
class SingaporeAddressTypePostalKeyValueItem(title: String, text: String?, editable: Boolean)
    : KeyValueOutlineItem("SingaporeAddressTypePostalKeyValueItem", title, text, editableType(editable))
