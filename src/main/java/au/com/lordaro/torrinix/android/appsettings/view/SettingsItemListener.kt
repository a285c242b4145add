package au.com.lordaro.torrinix.android.appsettings.view

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener

/**
 * The settings rows are only clicked or toggled; the other row actions do nothing here.
 */
interface SettingsItemListener : ItemActionListener {
    override fun onTextChanged(item: Item, text: String, position: Int) {}
    override fun onClickLeft(item: Item, position: Int) {}
    override fun onClickRight(item: Item, position: Int) {}
    override fun onClickLeftOption(item: Item, position: Int) {}
    override fun onClickRightOption(item: Item, position: Int) {}
}
