/*
 * Wraps PhoneNumberOutlineEditTextItem for an employee's mobile phone field, forwarding every
 * constructor argument unchanged behind a fixed leading string.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.contact

import au.com.lordaro.torrinix.android.phone.PhoneNumberFormatter
import au.com.lordaro.torrinix.android.timesheet.view.item.PhoneNumberOutlineEditTextItem

/**
 * The formatter and employeeCountryId go to the parent as given, so any formatting of the number
 * is left to PhoneNumberOutlineEditTextItem and the supplied PhoneNumberFormatter.
 */
class EmployeeMobilePhoneNumberOutlineEditTextItem(title: String,
                                                   value: String?,
                                                   enabled: Boolean,
                                                   formatPhoneNumber: PhoneNumberFormatter,
                                                   employeeCountryId: String,
                                                   hint: String?) : PhoneNumberOutlineEditTextItem(
        "PhoneNumberOutlineEditTextItem",
        title,
        value,
        enabled,
        formatPhoneNumber,
        employeeCountryId,
        hint)
