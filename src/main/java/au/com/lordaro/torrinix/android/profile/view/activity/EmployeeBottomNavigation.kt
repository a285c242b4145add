/*
 * Employee variant of the bottom navigation with home, timesheet, expense and profile items, where
 * only timesheet and expense are toggled by the visibility flags. On a visibility update it
 * records which item is checked and returns early when neither toggled item changes. Otherwise it
 * applies the flags and reselects the item that was checked if it is still allowed, falling back
 * to the first visible item.
 */
package au.com.lordaro.torrinix.android.profile.view.activity

import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.dashboard.view.fragment.DashboardSummaryFragment
import au.com.lordaro.torrinix.android.expense.view.fragment.ExpenseListFragment
import au.com.lordaro.torrinix.android.navigation.Navigator
import au.com.lordaro.torrinix.android.profile.view.fragment.ProfileFragment

class EmployeeBottomNavigation(
    menu: Menu,
    private val navigator: Navigator
) : BottomNavigationMenu(menu) {

    override fun getMenuResourceId() = R.menu.dashboard_bottom_navigation_employee

    /**
     * Any other item id throws IllegalStateException.
     */
    override fun createFragment(item: MenuItem, fragmentManager: FragmentManager) = when (item.itemId) {
        R.id.action_home -> DashboardSummaryFragment.newInstance()
        R.id.action_timesheet -> navigator.timesheetsListFragment(fragmentManager, showTitle = true)
        R.id.action_expense -> ExpenseListFragment.newInstance(showTitle = true)
        R.id.action_profile -> ProfileFragment()
        else -> throw IllegalStateException("Not supported id ${item.itemId}")
    }

    override fun updateMenuVisibility(menuVisibility: MenuItemVisibility) {
        val allowTimesheets = menuVisibility.allowEmployeeTimesheetsSelfService
        val allowExpenses = menuVisibility.allowEmployeeExpenseSelfService

        var isTimesheetFocused = false
        var isExpenseFocused = false
        var isProfileFocused = false

        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val isChecked = item.isChecked
            when (item.itemId) {
                R.id.action_timesheet -> isTimesheetFocused = isChecked
                R.id.action_expense -> isExpenseFocused = isChecked
                R.id.action_profile -> isProfileFocused = isChecked
            }
        }

        // Each comparison is true when the item's current visibility differs from its flag; when
        // both match, the selection is left as it is.
        val isTimesheetsVisibilityDiff = menu.findItem(R.id.action_timesheet)?.isVisible != allowTimesheets
        val isExpenseVisibilityDiff = menu.findItem(R.id.action_expense)?.isVisible != allowExpenses

        if (!isTimesheetsVisibilityDiff && !isExpenseVisibilityDiff) {
            return
        }

        // Applied before reselecting, so selectFirstVisibleItem sees the new visibility.
        menu.findItem(R.id.action_timesheet).isVisible = allowTimesheets
        menu.findItem(R.id.action_expense).isVisible = allowExpenses

        // Example: with timesheet checked and allowTimesheets now false, the first branch fails,
        // and if expense and profile are unchecked the first visible item is selected. Home is not
        // tracked, so when home was checked the last branch also runs.
        if (isTimesheetFocused && allowTimesheets) {
            selectItemById(R.id.action_timesheet)
        } else if (isExpenseFocused && allowExpenses) {
            selectItemById(R.id.action_expense)
        } else if (isProfileFocused) {
            selectItemById(R.id.action_profile)
        } else {
            selectFirstVisibleItem()
        }
    }
}
