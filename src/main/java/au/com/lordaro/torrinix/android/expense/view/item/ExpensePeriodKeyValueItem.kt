/*
 * Declares a list row that shows a value under the fixed "Date range" label, with a divider.
 */
package au.com.lordaro.torrinix.android.expense.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

class ExpensePeriodKeyValueItem(value: String) : KeyValueItem("ExpensePeriodKeyValueItem", "Date range", value, showDivider = true)
