package au.com.lordaro.torrinix.android.roster.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyToggleItem

/**
 * Same title as RosterCostToggleItem; only KEY tells the two toggles apart.
 */
class ShiftKeyToggleItem(checked: Boolean) :
    KeyToggleItem(KEY, title = "Show shift costs", checked = checked) {
    companion object {
        private const val KEY = "ShiftKeyToggleItem"
    }
}
