/*
 * A divided key/value row with a fixed tag and the key "Employee"; unlike its sibling rows, its
 * value can't be null.
 */
package au.com.lordaro.torrinix.android.expense.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

class ExpenseEmployeeKeyValueItem(value: String) :
        KeyValueItem(mTag = "ExpenseEmployeeKeyValueItem", key = "Employee", value = value, showDivider = true)
