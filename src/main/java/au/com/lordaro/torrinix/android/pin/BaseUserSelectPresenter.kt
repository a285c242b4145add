/*
 * Serves as a common base for presenters bound to a MainView that also take list-item events and
 * user-selection callbacks. It declares four abstract actions that every concrete subclass must
 * supply. It also gives empty bodies to the seven listener callbacks below, so an event that no
 * subclass overrides is simply ignored. Nothing in it holds state or calls another member.
 */
package au.com.lordaro.torrinix.android.pin

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.user.view.item.OnSelectUser
import au.com.lordaro.torrinix.android.security.MainView

/**
 * Subclasses must implement the drawer actions. Item callbacks default to no-ops, so subclasses
 * override only the ones they handle.
 */
abstract class BaseUserSelectPresenter : BasePresenter<MainView>(), ItemActionListener, OnSelectUser {

    abstract fun onLogoutConfirmed()

    abstract fun openSettings()

    abstract fun onLogout()

    abstract fun onClickHelp()

    override fun onClick(baseItem: Item, position: Int) {}
    override fun onClickLeft(baseItem: Item, position: Int) {}
    override fun onClickLeftOption(baseItem: Item, position: Int) {}
    override fun onClickRight(baseItem: Item, position: Int) {}
    override fun onClickRightOption(baseItem: Item, position: Int) {}
    override fun onTextChanged(baseItem: Item, string: String, position: Int) {}
    override fun onToggled(baseItem: Item, toggled: Boolean, position: Int) {}
}
