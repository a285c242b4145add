/*
 * Link row for the secondary contact: a LinkTextItem built from the title, a fixed integer and the
 * account-circle drawable.
 */
package au.com.lordaro.torrinix.android.emergencycontact.view.item

import au.com.lordaro.torrinix.android.emergencycontacts.R
import au.com.lordaro.torrinix.android.timesheet.view.item.LinkTextItem

class UpdateSecondaryContactLinkItem(title: String) : LinkTextItem(title, 901285986, R.drawable.ic_account_circle)
