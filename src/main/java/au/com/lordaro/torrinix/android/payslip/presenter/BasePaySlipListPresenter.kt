/*
 * Base presenter for the pay slip view that also acts as the list item action listener and the
 * last-pay-slip click handler, so one instance serves as both presenter and listener.
 */
package au.com.lordaro.torrinix.android.payslip.presenter

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.payslip.view.PaySlipView
import au.com.lordaro.torrinix.android.payslip.view.item.PaySlipItem

/**
 * Gives empty bodies for every ItemActionListener callback, so item events other than
 * onClickLastPaySlip are ignored. Subclasses still implement refresh and
 * onClickLastPaySlip.
 */
abstract class BasePaySlipListPresenter :
    BasePresenter<PaySlipView>(),
    PaySlipItem.OnClickLastPaySlip,
    ItemActionListener {

    /**
     * Re-fetches the pay slip list; each subclass decides how the result reaches the view.
     */
    abstract fun refresh()

    /**
     * The item and position are ignored here and in every callback below; a subclass must override
     * a callback to react to that event.
     */
    override fun onClick(baseItem: Item, position: Int) {
    }

    override fun onClickLeft(baseItem: Item, position: Int) {
    }

    override fun onClickRight(baseItem: Item, position: Int) {
    }

    override fun onTextChanged(baseItem: Item, string: String, position: Int) {
    }

    override fun onToggled(baseItem: Item, toggled: Boolean, position: Int) {
    }

    override fun onClickLeftOption(baseItem: Item, position: Int) {
    }

    override fun onClickRightOption(baseItem: Item, position: Int) {
    }
}
