package au.com.lordaro.torrinix.android.employeeedit.view

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener

/**
 * Clicks, text changes and toggles are wanted: the side callbacks do nothing.
 */
interface ItemListener : ItemActionListener {
    override fun onClickLeft(item: Item, position: Int) {}
    override fun onClickRight(item: Item, position: Int) {}
    override fun onClickLeftOption(item: Item, position: Int) {}
    override fun onClickRightOption(item: Item, position: Int) {}
}
