/*
 * Declares a list row that shows a value under the fixed "Status" label, with a divider.
 */
package au.com.lordaro.torrinix.android.expense.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

class ExpenseStatusKeyValueItem(value: String) : KeyValueItem("ExpenseStatusKeyValueItem", "Status", value, showDivider = true)
