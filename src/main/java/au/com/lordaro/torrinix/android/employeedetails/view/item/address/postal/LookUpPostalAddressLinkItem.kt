/*
 * Creates a LinkTextItem from the given title and two fixed integers.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal

import au.com.lordaro.torrinix.android.timesheet.view.item.LinkTextItem

class LookUpPostalAddressLinkItem(title: String) : LinkTextItem(title, -2030174116, 2131231066)
