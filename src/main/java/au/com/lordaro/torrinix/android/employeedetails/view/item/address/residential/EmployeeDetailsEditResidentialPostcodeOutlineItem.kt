package au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential

import au.com.lordaro.torrinix.android.adapter.editableType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

/**
 * The style comes from editable through editableType instead of fixed normal text; hint
 * is required.
 */
class EmployeeDetailsEditResidentialPostcodeOutlineItem(title: String, value: String? = null, editable: Boolean, hint: String?) :
        OutlineEditTextItem("EmployeeDetailsEditResidentialPostcodeOutlineItem", title, value, editableType(editable), hint = hint)
