/*
 * A KeyValueV2Item built from tag, key and value, with its fourth argument fixed to true.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueV2Item

class SelectEmployeeKeyValueItem(tag: String, key: String, value: String?) :
        KeyValueV2Item(tag, key, value, true)
