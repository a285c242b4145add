package au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential

import au.com.lordaro.torrinix.android.adapter.editableType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

/**
 * Like the postcode edit row, editable picks the item style through editableType; hint
 * is required.
 */
class EmployeeDetailsEditResidentialStateOutlineItem(title: String, value: String? = null, editable: Boolean, hint: String?) :
        OutlineEditTextItem("EmployeeDetailsEditResidentialStateOutlineItem", title, value, editableType(editable), hint = hint)
