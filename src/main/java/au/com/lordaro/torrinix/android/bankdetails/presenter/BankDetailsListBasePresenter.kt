/*
 * Abstract presenter for the bank details list that adds fetchBankDetails. It gives empty bodies
 * to the seven ItemActionListener callbacks it overrides, so subclasses override only the item
 * actions they need.
 */
package au.com.lordaro.torrinix.android.bankdetails.presenter

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.bankdetails.list.BankDetailsListView
import au.com.lordaro.torrinix.android.core.util.BasePresenter

abstract class BankDetailsListBasePresenter : BasePresenter<BankDetailsListView>(), ItemActionListener {
    abstract fun fetchBankDetails()

    /**
     * Because of these empty bodies, taps, toggles and text edits on list items do nothing.
     * BankDetailsListPresenter overrides none of them.
     */
    override fun onClickLeft(baseItem: Item, position: Int) {}
    override fun onClickRight(baseItem: Item, position: Int) {}
    override fun onClickLeftOption(baseItem: Item, position: Int) {}
    override fun onClickRightOption(baseItem: Item, position: Int) {}
    override fun onClick(item: Item, position: Int) {}
    override fun onToggled(item: Item, isToggled: Boolean, position: Int) {}
    override fun onTextChanged(baseItem: Item, string: String, position: Int) {}
}
