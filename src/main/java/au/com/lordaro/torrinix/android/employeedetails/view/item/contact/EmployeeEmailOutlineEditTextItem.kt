/*
 * Wraps EmailOutlineEditTextItem for an employee's email field, forwarding title, value, enabled
 * flag and hint unchanged behind a fixed leading string.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.contact

import au.com.lordaro.torrinix.android.timesheet.view.item.EmailOutlineEditTextItem

class EmployeeEmailOutlineEditTextItem(title: String,
                                       value: String?,
                                       enabled: Boolean,
                                       hint: String?) : EmailOutlineEditTextItem("EmployeeEmailOutlineEditTextItem", title, value, enabled, hint)
