/*
 * A divided key/value row with a fixed tag and the key "Expense Category", showing a category name
 * that may be null.
 */
package au.com.lordaro.torrinix.android.expense.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

class ExpenseCategoryItem(categoryName: String?) :
        KeyValueItem("ExpenseCategoryItem", "Expense Category", categoryName, showDivider = true)
