/*
 * Builds a LinkTextItem from the title; its last integer matches LookUpPostalAddressLinkItem's.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.address.postal

import au.com.lordaro.torrinix.android.timesheet.view.item.LinkTextItem

class UpdatePostalAddressLinkItem(title: String) : LinkTextItem(title, 368842377, 2131231066)
