/*
 * Gives empty default bodies for six ItemActionListener callbacks. Implementers then override only
 * the events they handle.
 */
package au.com.lordaro.torrinix.android.view

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener

@Suppress("EmptyFunctionBlock")
interface BaseItemClickListener : ItemActionListener {

    override fun onClickLeft(baseItem: Item, position: Int) {}

    override fun onClickRight(baseItem: Item, position: Int) {}

    override fun onToggled(item: Item, isChecked: Boolean, position: Int) {}

    override fun onTextChanged(baseItem: Item, string: String, position: Int) {}

    override fun onClickLeftOption(baseItem: Item, position: Int) {}

    override fun onClickRightOption(baseItem: Item, position: Int) {}
}
