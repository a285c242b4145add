/*
 * Wraps LinkTextValueItem for a title field, fixing its last two arguments to false and null.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.title

import au.com.lordaro.torrinix.android.timesheet.view.item.LinkTextValueItem

class TitleKeyValueLinkItem(
    title: String, value: String?, enabled: Boolean
) : LinkTextValueItem("TitleKeyValueLinkItem", title, value, enabled, false, null)
