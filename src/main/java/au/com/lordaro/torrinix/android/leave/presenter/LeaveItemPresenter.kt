package au.com.lordaro.torrinix.android.leave.presenter

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.leave.view.item.LeaveRequestItem
import au.com.lordaro.torrinix.android.leave.form.LeaveManagerView
import au.com.lordaro.torrinix.android.leave.form.LeaveRequestClickListener

/**
 * Every item callback does nothing by default, so subclasses override only the clicks, toggles or
 * text changes they handle. reloadLeaves, openSearch and addLeave must always be supplied.
 */
abstract class LeaveItemPresenter :
    BasePresenter<LeaveManagerView>(),
    ItemActionListener,
    LeaveRequestItem.OnClickLeaveRequestListener,
    LeaveRequestClickListener {

    override fun onClickLeft(baseItem: Item, position: Int) = Unit

    override fun onClickLeftOption(baseItem: Item, position: Int) = Unit

    override fun onClickRight(baseItem: Item, position: Int) = Unit

    override fun onClickRightOption(baseItem: Item, position: Int) = Unit

    override fun onClick(baseItem: Item, position: Int) = Unit

    override fun onToggled(baseItem: Item, checked: Boolean, position: Int) = Unit

    override fun onTextChanged(baseItem: Item, string: String, position: Int) = Unit

    abstract fun reloadLeaves()

    abstract fun openSearch()

    abstract fun addLeave()
}
