package au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

/**
 * Takes ItemType directly rather than an editable flag, and passes no hint to the base.
 */
class EmployeeDetailsEditPostalAdressLine1OutlineItem(title: String, text: String? = null, type: ItemType)
    : OutlineEditTextItem("EmployeeDetailsEditPostalAdressLine1OutlineItem", title, text, type)
