/*
 * Defines a link text item for updating contact details, shown with the email drawable.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.contact

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.timesheet.view.item.LinkTextItem

class UpdateContactDetailsLinkItem(title: String) : LinkTextItem(title, -1110122522, R.drawable.ic_email)
