/*
 * Builds a toggle row labelled "Show shift costs", whose starting state comes from the caller's
 * checked flag.
 */
package au.com.lordaro.torrinix.android.roster.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyToggleItem

class RosterCostToggleItem(checked: Boolean) :
    KeyToggleItem(KEY, key = "Show shift costs", isToggle = checked) {
    companion object {
        private const val KEY = "RosterCostToggleItem"
    }
}
