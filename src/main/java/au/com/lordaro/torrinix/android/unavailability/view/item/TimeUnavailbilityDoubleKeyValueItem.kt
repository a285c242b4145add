/*
 * Row that shows two key/value pairs for unavailability times, with all behaviour taken from
 * DoubleKeyValueItem.
 */
package au.com.lordaro.torrinix.android.unavailability.view.item

import au.com.lordaro.torrinix.android.view.recycleview.DoubleKeyValueItem
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueData

class TimeUnavailbilityDoubleKeyValueItem(tag: String, keyValueData1: KeyValueData, keyValueData2: KeyValueData) : DoubleKeyValueItem(tag, keyValueData1, keyValueData2)
