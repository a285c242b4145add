/*
 * Adds no behaviour: it forwards its id, both KeyValueData values and the selection flag to
 * DoubleKeyValueItem unchanged, giving a separate type to distinguish.
 */
package au.com.lordaro.torrinix.android.picker.view.item

import au.com.lordaro.torrinix.android.view.recycleview.DoubleKeyValueItem
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueData

class DateSelectDoubleKeyValueItem(
    id: String,
    value1: KeyValueData,
    value2: KeyValueData,
    isValueSelected: Boolean
) : DoubleKeyValueItem(id, value1, value2, isValueSelected)
