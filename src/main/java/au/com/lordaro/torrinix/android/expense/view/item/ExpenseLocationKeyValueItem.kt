/*
 * Declares a list row that shows a location value under the fixed "Location" label, with a
 * divider.
 */
package au.com.lordaro.torrinix.android.expense.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

class ExpenseLocationKeyValueItem(value: String) : KeyValueItem("ExpenseLocationKeyValueItem", "Location", value, showDivider = true)
