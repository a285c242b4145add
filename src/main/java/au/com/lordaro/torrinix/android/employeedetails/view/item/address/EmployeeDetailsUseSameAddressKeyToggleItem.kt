/*
 * Wraps KeyToggleItem, passing its own class name first; the base receives title before editable,
 * the reverse of this constructor's order.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.address

import au.com.lordaro.torrinix.android.view.recycleview.KeyToggleItem

class EmployeeDetailsUseSameAddressKeyToggleItem(editable: Boolean, title: String)
    : KeyToggleItem("EmployeeDetailsUseSameAddressKeyToggleItem", title, editable)
