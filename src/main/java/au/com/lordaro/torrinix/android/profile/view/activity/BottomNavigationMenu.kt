/*
 * Base for bottom navigation setups. Subclasses supply the menu resource, map a menu item to its
 * fragment, and show or hide items from a set of permission flags. Selection goes through
 * selectItemById or selectFirstVisibleItem, which mark the item checked and notify the listener. A
 * subclass calls these after changing visibility so the selection moves off an item that was
 * hidden.
 */
package au.com.lordaro.torrinix.android.profile.view.activity

import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Base class for providing fragments for different Bottom Navigation settings.
 *
 * @param menu Menu attached to BottomNavigationView
 * @param listener callback to handle user click on bottom navigation item
 */
abstract class BottomNavigationMenu(val menu: Menu,
                                    var listener: OnMenuItemSelectedListener? = null) {

    abstract fun getMenuResourceId(): Int

    abstract fun createFragment(item: MenuItem, fragmentManager: FragmentManager): Fragment

    abstract fun updateMenuVisibility(menuVisibility: MenuItemVisibility)

    fun selectItemById(menuItemId: Int) {
        // The position falls back to 0 when the id is missing, but it is used only after
        // findMenuItemById confirms that the item exists.
        val menuItemPosition = findMenuItemPosition(menuItemId, menu)
        val menuItem = findMenuItemById(menuItemId, menu)
        if (menuItem != null) {
            // With no listener set, nothing is checked or reported.
            listener?.let {
                // ensure that item actually selected
                val menuItemToSelect = menu.getItem(menuItemPosition)
                menuItemToSelect.isChecked = true
                it.onMenuItemSelected(menuItem)
            }
        }
    }

    fun findMenuItemById(menuItemId: Int, menu: Menu): MenuItem? {
        for (i in 0 until menu.size()) {
            if (menu.getItem(i).itemId == menuItemId) {
                return menu.getItem(i)
            }
        }
        return null
    }

    /**
     * Returns 0 when no item matches, which looks the same as a match on the first item.
     */
    fun findMenuItemPosition(menuItemId: Int, menu: Menu): Int {
        for (i in 0 until menu.size()) {
            if (menu.getItem(i).itemId == menuItemId) {
                return i
            }
        }
        return 0
    }

    /**
     * Reports and checks the first visible item; with no listener or no visible item it does
     * nothing.
     */
    fun selectFirstVisibleItem() {
        listener?.let {
            for (i in 0 until menu.size()) {
                val item: MenuItem = menu.getItem(i)
                if (item.isVisible) {
                    it.onMenuItemSelected(item)
                    item.isChecked = true
                    return
                }
            }
        }
    }

    interface OnMenuItemSelectedListener {
        fun onMenuItemSelected(menuItem: MenuItem)
    }

    data class MenuItemVisibility(
        val allowEmployeeTimesheetsSelfService: Boolean = false,
        val allowEmployeeExpenseSelfService: Boolean = false,
        val allowEmployeeLeaveSelfService: Boolean = false,
        val allowEmployeeRosterSelfService: Boolean = false
    )
}
