/*
 * Declares a key/value list row with a divider, where the caller supplies the tag, the label and a
 * value that can be null.
 */
package au.com.lordaro.torrinix.android.expense.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

class LocationLineItemKeyValueItem(tag: String, key: String, value: String?) : KeyValueItem(tag, key, value, showDivider = true)
