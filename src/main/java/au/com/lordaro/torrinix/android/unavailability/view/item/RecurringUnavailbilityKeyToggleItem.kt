/*
 * Toggle row for the recurring setting that always shows its divider.
 */
package au.com.lordaro.torrinix.android.unavailability.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyToggleItem

class RecurringUnavailbilityKeyToggleItem(tag: String, key: String, checked: Boolean) : KeyToggleItem(tag, key, checked) {
    init {
        isShowDivider = true
    }
}
