/*
 * Supplies a listener that meets both item callback contracts, with every adapter callback below
 * left empty. A subclass must still implement onClickBottomSheetItem.
 */
package au.com.lordaro.torrinix.android.view.bottomsheet

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener

abstract class BaseBottomSheetListener : ItemActionListener, BottomSheetItemListener {

    /**
     * Each empty body lets a subclass override only the adapter events it needs.
     */
    override fun onClick(baseItem: Item, position: Int) {
    }

    override fun onClickLeft(baseItem: Item, position: Int) {
    }

    override fun onClickRight(baseItem: Item, position: Int) {
    }

    override fun onClickLeftOption(baseItem: Item, position: Int) {
    }

    override fun onClickRightOption(baseItem: Item, position: Int) {
    }

    override fun onToggled(baseItem: Item, checked: Boolean, position: Int) {
    }

    override fun onTextChanged(baseItem: Item, string: String, position: Int) {
    }
}
