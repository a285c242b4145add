/*
 * Defines a link text row for updating the residential address, shown with a forward arrow icon.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.timesheet.view.item.LinkTextItem

/**
 * Passes the title, its own fixed integer literal and the same arrow drawable as the lookup link.
 */
class UpdateResidentialAddressLinkItem(title: String) : LinkTextItem(title, -1907237616,
        R.drawable.ic_baseline_arrow_forward_24px)
