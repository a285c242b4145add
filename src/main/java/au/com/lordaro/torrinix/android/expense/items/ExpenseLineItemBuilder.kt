/*
 * Builds the rows for an expense line screen from the base rows alone. No delete button or
 * trailing spacer is added.
 */
package au.com.lordaro.torrinix.android.expense.items

import android.content.res.Resources
import au.com.lordaro.torrinix.android.adapter.Item
import java.text.NumberFormat

class ExpenseLineItemBuilder(resources: Resources, currencyFormatter: NumberFormat): ExpenseItemBuilder(resources, currencyFormatter) {

    override fun build(data: Data): ArrayList<Item> {
        val items = arrayListOf<Item>()
        addBaseItems(items, data)
        return items
    }

}
