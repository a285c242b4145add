/*
 * Base for P60 list presenters: a BasePresenter of P60ListView that also listens to item actions.
 */
package au.com.lordaro.torrinix.android.p60.presenter

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.p60.contract.P60ListView

abstract class P60ListPresenterBase :
    BasePresenter<P60ListView>(),
    ItemActionListener {

    abstract fun startLoading()

    /**
     * Every item action except onClick gets an empty body, so those actions do nothing. Subclasses
     * supply onClick and startLoading.
     */
    override fun onClickRight(baseItem: Item, position: Int) {}

    override fun onClickLeft(baseItem: Item, position: Int) {}

    override fun onClickRightOption(baseItem: Item, position: Int) {}

    override fun onClickLeftOption(baseItem: Item, position: Int) {}

    override fun onToggled(baseItem: Item, toggled: Boolean, position: Int) {}

    override fun onTextChanged(baseItem: Item, text: String, position: Int) {}
}
