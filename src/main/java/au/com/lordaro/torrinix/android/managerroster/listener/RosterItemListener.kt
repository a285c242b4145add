package au.com.lordaro.torrinix.android.managerroster.listener

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.leave.form.LeaveRequestClickListener
import au.com.lordaro.torrinix.android.leave.form.UnavailabilityClickListener
import au.com.lordaro.torrinix.android.roster.view.item.RosterShiftRequestItem

/**
 * What the roster's rows report: taps on a shift, a leave request or an unavailability, toggles and
 * plain taps. Side clicks and text changes don't occur in the roster and are ignored.
 */
interface RosterItemListener : ItemActionListener, RosterShiftRequestItem.OnShiftRequestClick,
    LeaveRequestClickListener, UnavailabilityClickListener {

    override fun onClickLeft(item: Item, position: Int) {}

    override fun onClickRight(item: Item, position: Int) {}

    override fun onClickLeftOption(item: Item, position: Int) {}

    override fun onClickRightOption(item: Item, position: Int) {}

    override fun onTextChanged(item: Item, text: String, position: Int) {}
}
