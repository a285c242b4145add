/*
 * Gives the payment summary list presenter a base in which every generic item callback is a no-op.
 * A subclass only has to implement refresh and the payment summary click from
 * PaymentSummaryItem.OnClickPaymentSummary, which this abstract class leaves open.
 */
package au.com.lordaro.torrinix.android.paymentsummary.presenter

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.paymentsummaries.contract.PaymentSummaryView
import au.com.lordaro.torrinix.android.paymentsummaries.view.item.PaymentSummaryItem

abstract class BasePaymentSummaryListPresenter :
    BasePresenter<PaymentSummaryView>(),
    ItemActionListener,
    PaymentSummaryItem.OnClickPaymentSummary {

    /**
     * The implementation in PaymentSummaryListPresenterImpl starts a network fetch here rather
     * than resubscribing to the list.
     */
    abstract fun refresh()

    /**
     * Item taps, option taps, text edits and toggles are all ignored, so a subclass must override
     * one of these to react to it.
     */
    override fun onClick(baseItem: Item, position: Int) {
        // Stub: does nothing
    }

    override fun onClickLeft(baseItem: Item, position: Int) {
        // Stub: does nothing
    }

    override fun onClickRight(baseItem: Item, position: Int) {
        // Stub: does nothing
    }

    override fun onClickLeftOption(baseItem: Item, position: Int) {
        // Stub: does nothing
    }

    override fun onClickRightOption(baseItem: Item, position: Int) {
        // Stub: does nothing
    }

    override fun onTextChanged(baseItem: Item, text: String, position: Int) {
        // Stub: does nothing
    }

    override fun onToggled(baseItem: Item, isToggled: Boolean, position: Int) {
        // Stub: does nothing
    }
}
