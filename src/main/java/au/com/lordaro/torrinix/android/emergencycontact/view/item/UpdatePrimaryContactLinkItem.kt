/*
 * Link row for the primary contact: a LinkTextItem built from the title, a fixed integer and the
 * account-circle drawable.
 */
package au.com.lordaro.torrinix.android.emergencycontact.view.item

import au.com.lordaro.torrinix.android.emergencycontacts.R
import au.com.lordaro.torrinix.android.timesheet.view.item.LinkTextItem

class UpdatePrimaryContactLinkItem(title: String) : LinkTextItem(title, -1110122522, R.drawable.ic_account_circle)
