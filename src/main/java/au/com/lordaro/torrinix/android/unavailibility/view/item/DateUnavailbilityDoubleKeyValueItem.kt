/*
 * Two-part key-value row for dates, handing both KeyValueData values straight to
 * DoubleKeyValueItem and only turning on the inherited divider flag when constructed.
 */
package au.com.lordaro.torrinix.android.unavailibility.view.item

import au.com.lordaro.torrinix.android.view.recycleview.DoubleKeyValueItem
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueData

class DateUnavailbilityDoubleKeyValueItem(tag: String, keyValueData1: KeyValueData, keyValueData2: KeyValueData) :
    DoubleKeyValueItem(tag, keyValueData1, keyValueData2) {

    init {
        isShowDivider = true
    }
}
