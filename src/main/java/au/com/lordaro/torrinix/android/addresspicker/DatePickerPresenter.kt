/*
 * Declares the callbacks a presenter for a FilterPickerView must handle: back press, start and end
 * date changes, search clearing, closing, error acknowledgement and keyboard hiding. The listed
 * ItemActionListener actions have empty bodies, so subclasses ignore them unless they override
 * them.
 */
package au.com.lordaro.torrinix.android.addresspicker

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.picker.list.FilterPickerView
import java.util.Date

abstract class DatePickerPresenter : BasePresenter<FilterPickerView>(), ItemActionListener {

    abstract fun onBackPressed()
    /**
     * The start and end dates arrive through separate calls, and nothing here checks their order.
     */
    abstract fun onStartDateChanged(date: Date)
    abstract fun onEndDateChanged(date: Date)
    abstract fun onSearchCleared()
    abstract fun onClose()
    abstract fun onErrorAcknowledged()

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
