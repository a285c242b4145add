/*
 * Builds a "Show shift costs" toggle row like RosterCostToggleItem, but with its own class-named
 * constant.
 */
package au.com.lordaro.torrinix.android.roster.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyToggleItem

class ShiftKeyToggleItem(checked: Boolean) :
    KeyToggleItem(KEY, key = "Show shift costs", isToggle = checked) {
    companion object {
        private const val KEY = "ShiftKeyToggleItem"
    }
}
