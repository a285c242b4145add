package au.com.lordaro.torrinix.android.picker.view.item

import au.com.lordaro.torrinix.android.view.recycleview.DoubleKeyValueItem
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueData

/**
 * Adds no behaviour; the separate type only lets date-select rows be told apart from other rows.
 */
class DateSelectDoubleKeyValueItem(
    tag: String,
    keyValueData1: KeyValueData,
    keyValueData2: KeyValueData,
    showDivider: Boolean
) : DoubleKeyValueItem(tag, keyValueData1, keyValueData2, showDivider)
