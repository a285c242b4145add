/*
 * Gives every ItemActionListener callback listed here an empty body, so an implementer only writes
 * the callbacks not overridden, such as the click. Toggles, text changes and side clicks are
 * dropped.
 */
package au.com.lordaro.torrinix.android.employeedetails.ui

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener

/**
 * Only clicks are wanted: every other callback does nothing.
 */
interface ItemClickListener : ItemActionListener {
    override fun onToggled(item: Item, checked: Boolean, position: Int) {}
    override fun onTextChanged(item: Item, text: String, position: Int) {}
    override fun onClickLeft(item: Item, position: Int) {}
    override fun onClickRight(item: Item, position: Int) {}
    override fun onClickLeftOption(item: Item, position: Int) {}
    override fun onClickRightOption(item: Item, position: Int) {}
}
