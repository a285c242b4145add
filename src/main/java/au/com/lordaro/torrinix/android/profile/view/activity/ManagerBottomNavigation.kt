/*
 * Manager variant of the bottom navigation with timesheet, expense, roster and leave items, each
 * shown only when its flag in MenuItemVisibility is set; the fragments are built in manager mode.
 * A visibility update first records which item is checked and exits early if all four items
 * already match their flags. Otherwise it applies the flags and keeps the earlier selection when
 * that item is still allowed, testing timesheet, leave, expense and roster in that order, and else
 * selects the first visible item.
 */
package au.com.lordaro.torrinix.android.profile.view.activity

import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.expense.view.fragment.ExpenseListFragment
import au.com.lordaro.torrinix.android.navigation.Navigator
import au.com.lordaro.torrinix.android.superfunds.view.fragment.LeaveListFragment

class ManagerBottomNavigation(
    menu: Menu,
    private val navigator: Navigator
) : BottomNavigationMenu(menu) {

    override fun getMenuResourceId() = R.menu.dashboard_bottom_navigation_manager

    /**
     * Any other item id throws IllegalStateException.
     */
    override fun createFragment(item: MenuItem, fragmentManager: FragmentManager) = when (item.itemId) {
        R.id.action_timesheet -> navigator.timesheetsListFragment(fragmentManager, showTitle = true, isManager = true)
        R.id.action_expense -> ExpenseListFragment.newInstance(showTitle = true, isManager = true)
        R.id.action_roster -> navigator.rosterListFragment(fragmentManager)
        R.id.action_leave_manager -> LeaveListFragment.newInstance(isManager = true)
        else -> throw IllegalStateException("Not supported id ${item.itemId}")
    }

    override fun updateMenuVisibility(menuVisibility: MenuItemVisibility) {
        val allowLeave = menuVisibility.allowEmployeeLeaveSelfService
        val allowTimesheets = menuVisibility.allowEmployeeTimesheetsSelfService
        val allowExpenses = menuVisibility.allowEmployeeExpenseSelfService
        val allowRoster = menuVisibility.allowEmployeeRosterSelfService

        var isTimesheetsFocused = false
        var isExpenseFocused = false
        var isLeaveFocused = false
        var isRosterFocused = false

        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val isChecked = item.isChecked
            when (item.itemId) {
                R.id.action_timesheet -> isTimesheetsFocused = isChecked
                R.id.action_leave_manager -> isLeaveFocused = isChecked
                R.id.action_expense -> isExpenseFocused = isChecked
                R.id.action_roster -> isRosterFocused = isChecked
            }
        }

        // Each comparison is true when the item's visibility differs from its flag; an item that
        // is not found gives null, which also counts as different.
        val isLeaveVisibilityDiff = menu.findItem(R.id.action_leave_manager)?.isVisible != allowLeave
        val isTimesheetsVisibilityDiff = menu.findItem(R.id.action_timesheet)?.isVisible != allowTimesheets
        val isExpenseVisibilityDiff = menu.findItem(R.id.action_expense)?.isVisible != allowExpenses
        val isRosterVisibilityDiff = menu.findItem(R.id.action_roster)?.isVisible != allowRoster

        if (!isLeaveVisibilityDiff &&
            !isTimesheetsVisibilityDiff &&
            !isExpenseVisibilityDiff &&
            !isRosterVisibilityDiff) {
            return
        }

        // Applied before reselecting, so selectFirstVisibleItem sees the new visibility.
        menu.findItem(R.id.action_roster).isVisible = allowRoster
        menu.findItem(R.id.action_expense).isVisible = allowExpenses
        menu.findItem(R.id.action_timesheet).isVisible = allowTimesheets
        menu.findItem(R.id.action_leave_manager).isVisible = allowLeave

        // Example: roster is checked and allowRoster is now false while the other three are
        // unchecked, so every branch fails and the first visible item is selected. If all four
        // flags are false, no item is visible and nothing is selected.
        if (isTimesheetsFocused && allowTimesheets) {
            selectItemById(R.id.action_timesheet)
        } else if (isLeaveFocused && allowLeave) {
            selectItemById(R.id.action_leave_manager)
        } else if (isExpenseFocused && allowExpenses) {
            selectItemById(R.id.action_expense)
        } else if (isRosterFocused && allowRoster) {
            selectItemById(R.id.action_roster)
        } else {
            selectFirstVisibleItem()
        }
    }
}
