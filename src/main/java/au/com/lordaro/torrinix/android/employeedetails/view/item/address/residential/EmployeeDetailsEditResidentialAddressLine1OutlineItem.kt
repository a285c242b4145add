package au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential

import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.timesheet.view.item.OutlineEditTextItem

class EmployeeDetailsEditResidentialAddressLine1OutlineItem(title: String, value: String? = null, hint: String?) :
        OutlineEditTextItem("EmployeeDetailsEditResidentialAdressLine1OutlineItem", title, value, ItemType.EDITABLE, hint = hint)
