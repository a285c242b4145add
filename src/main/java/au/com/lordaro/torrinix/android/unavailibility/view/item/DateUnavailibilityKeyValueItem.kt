/*
 * Key-value row for a date; the nullable value passes unchanged to KeyValueItem, and construction
 * sets the divider flag.
 */
package au.com.lordaro.torrinix.android.unavailibility.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

class DateUnavailibilityKeyValueItem(tag: String, key: String, value: String?) :
        KeyValueItem(tag, key, value) {
    init {
        isShowDivider = true
    }
}
