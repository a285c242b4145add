/*
 * Declares the callbacks a presenter for a SuburbPickerView2 must handle: back press, search
 * clearing, closing and keyboard hiding. Several ItemActionListener actions get empty bodies, so
 * subclasses need not implement them and those item actions do nothing by default.
 */
package au.com.lordaro.torrinix.android.addresspicker

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.picker.list.SuburbPickerView2

abstract class SimpleItemPresenter : BasePresenter<SuburbPickerView2>(), ItemActionListener {

    abstract fun onBackPressed()
    abstract fun onSearchCleared()
    abstract fun onClose()
    abstract fun onHideKeyboardRequested()

    //region Not used view actions
    override fun onClickLeft(baseItem: Item, position: Int) {

    }

    override fun onClickRight(baseItem: Item, position: Int) {

    }

    override fun onToggled(baseItem: Item, checked: Boolean, position: Int) {
    }

    override fun onTextChanged(baseItem: Item, text: String, position: Int) {
    }

    override fun onClickLeftOption(baseItem: Item, position: Int) {

    }

    override fun onClickRightOption(baseItem: Item, position: Int) {

    }
    // endregion
}
