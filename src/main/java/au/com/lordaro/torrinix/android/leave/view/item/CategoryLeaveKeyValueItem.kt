/*
 * Declares a key-value row that passes tag, key and value to KeyValueItem with showImage set to
 * true.
 */
package au.com.lordaro.torrinix.android.leave.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

class CategoryLeaveKeyValueItem(tag: String, key: String, value: String?) :
    KeyValueItem(tag, key, value, showImage = true)
