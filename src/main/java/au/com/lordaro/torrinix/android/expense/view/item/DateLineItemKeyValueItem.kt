/*
 * A divided key/value row that passes its tag, key and nullable value unchanged to KeyValueItem.
 */
package au.com.lordaro.torrinix.android.expense.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

class DateLineItemKeyValueItem(tag: String, key: String, value: String?) :
        KeyValueItem(tag, key, value, showDivider = true)
