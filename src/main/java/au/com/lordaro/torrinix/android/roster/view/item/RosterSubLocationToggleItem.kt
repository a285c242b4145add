/*
 * Builds an "Include sub-locations" toggle row, seeded from checked, with its own class-named
 * constant as first argument.
 */
package au.com.lordaro.torrinix.android.roster.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyToggleItem

class RosterSubLocationToggleItem(checked: Boolean) :
    KeyToggleItem(KEY, key = "Include sub-locations", isToggle = checked) {
    companion object {
        private const val KEY = "RosterSubLocationToggleItem"
    }
}
