/*
 * Defines a link text row for looking up a residential address, shown with a forward arrow icon.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.item.address.residential

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.timesheet.view.item.LinkTextItem

/**
 * The base gets the title, a fixed integer literal and the arrow drawable resource.
 */
class LookUpResidentialAddressLinkItem(title: String) : LinkTextItem(title, 348569591,
        R.drawable.ic_baseline_arrow_forward_24px)
