/*
 * Key-toggle row for the recurring setting; it only sets the inherited divider flag true when
 * built.
 */
package au.com.lordaro.torrinix.android.unavailibility.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyToggleItem

class RecurringUnavailbilityKeyToggleItem(tag: String, key: String, checked: Boolean) :
        KeyToggleItem(tag, key, checked) {
    init {
        isShowDivider = true
    }
}
