/*
 * Main phone field for the secondary contact, forwarding a fixed string key and all arguments to
 * PhoneNumberOutlineEditTextItem. Formatting uses the caller's PhoneNumberFormatter and
 * employeeCountryId. value must be passed explicitly, while hint defaults to null.
 */
package au.com.lordaro.torrinix.android.emergencycontact.view.item

import au.com.lordaro.torrinix.android.phone.PhoneNumberFormatter
import au.com.lordaro.torrinix.android.timesheet.view.item.PhoneNumberOutlineEditTextItem

class ContactPhoneSecondaryOutlineEditTextItem(title: String,
                                               value: String?,
                                               isEnabled: Boolean,
                                               formatPhoneNumber: PhoneNumberFormatter,
                                               employeeCountryId: String,
                                               hint: String? = null
) : PhoneNumberOutlineEditTextItem("ContactPhoneSecondaryOutlineEditTextItem", title, value, isEnabled, formatPhoneNumber, employeeCountryId, hint)
