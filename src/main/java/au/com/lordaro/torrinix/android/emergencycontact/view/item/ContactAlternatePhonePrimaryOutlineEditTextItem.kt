/*
 * Alternate phone field for the primary contact, passing a fixed string key and every constructor
 * argument unchanged to PhoneNumberOutlineEditTextItem. The enabled flag, PhoneNumberFormatter and
 * employeeCountryId come from the caller. hint defaults to null, but value has no default, so
 * callers must pass it even when it is null.
 */
package au.com.lordaro.torrinix.android.emergencycontact.view.item

import au.com.lordaro.torrinix.android.phone.PhoneNumberFormatter
import au.com.lordaro.torrinix.android.timesheet.view.item.PhoneNumberOutlineEditTextItem

class ContactAlternatePhonePrimaryOutlineEditTextItem(title: String,
                                                      value: String?,
                                                      isEnabled: Boolean,
                                                      formatPhoneNumber: PhoneNumberFormatter,
                                                      employeeCountryId: String,
                                                      hint: String? = null
) : PhoneNumberOutlineEditTextItem("ContactAlternatePhonePrimaryOutlineEditTextItem", title, value, isEnabled, formatPhoneNumber, employeeCountryId, hint)
