/*
 * Narrows the adapter's listener contract to shift taps by giving every ItemActionListener
 * callback shown here an empty body.
 */
package au.com.lordaro.torrinix.android.shifts.view

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.shift.view.item.ShiftItem

/**
 * The shift list's adapter listener: only a tap on a shift row (ShiftItem.OnShiftClick) counts.
 */
interface ShiftClickListener : ItemActionListener, ShiftItem.OnShiftClick {
    /**
     * These seven callbacks do nothing by default, so an implementer overrides one only when that
     * gesture should have an effect.
     */
    override fun onToggled(item: Item, checked: Boolean, position: Int) {}
    override fun onClick(item: Item, position: Int) {}
    override fun onTextChanged(item: Item, text: String, position: Int) {}
    override fun onClickLeft(item: Item, position: Int) {}
    override fun onClickRight(item: Item, position: Int) {}
    override fun onClickLeftOption(item: Item, position: Int) {}
    override fun onClickRightOption(item: Item, position: Int) {}
}
