/*
 * Base presenter with the same shape as BaseAddressPickerPresenter, but bound to
 * AddressPickerView. Subclasses must handle the back, search-cleared, done and hide-keyboard
 * requests. The six left, right, option, text-change and toggle callbacks of ItemActionListener
 * are all no-ops, so a subclass only overrides the actions its screen needs.
 */
package au.com.lordaro.torrinix.android.addresspicker

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.picker.list.AddressPickerView

abstract class BaseSelectItemPresenter : BasePresenter<AddressPickerView>(),
        ItemActionListener {

    abstract fun onBackPressed()

    abstract fun onSearchCleared()

    abstract fun onDoneClicked()

    abstract fun onHideKeyboardRequested()


    override fun onClickLeft(baseItem: Item, position: Int) {
        // do nothing here
    }

    override fun onClickRight(baseItem: Item, position: Int) {
        // do nothing here
    }

    override fun onClickLeftOption(baseItem: Item, position: Int) {
        // do nothing here
    }

    override fun onClickRightOption(baseItem: Item, position: Int) {
        // do nothing here
    }

    override fun onTextChanged(baseItem: Item, string: String, position: Int) {
        // do nothing here
    }

    override fun onToggled(baseItem: Item, checked: Boolean, position: Int) {
        // do nothing here
    }

}
