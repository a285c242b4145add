/*
 * A key/value toggle row, checked or unchecked according to isChecked, that always shows its
 * divider.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyToggleItem

class EnterHoursInsteadStartStopTimesKeyToggleItem(tag: String, key: String, isChecked: Boolean) : KeyToggleItem(tag, key, isChecked) {
    init {
        this.isShowDivider = true
    }
}
