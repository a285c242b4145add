/*
 * Wraps LinkTextValueItem for a gender field, fixing its last two arguments to false and null.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.gender

import au.com.lordaro.torrinix.android.timesheet.view.item.LinkTextValueItem

class GenderKeyValueLinkItem(
    title: String, value: String?, enabled: Boolean
) : LinkTextValueItem("GenderKeyValueLinkItem", title, value, enabled, false, null)
