/*
 * Builds the rows for an expense claim screen. The rows shared by all expense builders come first,
 * and a delete button plus a large spacer are added after them only when the data allows editing
 * and the expense can be cancelled.
 */
package au.com.lordaro.torrinix.android.expense.items

import android.content.res.Resources
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.expense.view.item.DeleteExpenseCenteredButtonItem
import au.com.lordaro.torrinix.android.view.recycleview.SpaceItem
import java.text.NumberFormat

class ExpenseClaimItemBuilder(resources: Resources, currencyFormatter: NumberFormat): ExpenseItemBuilder(resources, currencyFormatter) {

    override fun build(data: Data): ArrayList<Item> {
        val items = arrayListOf<Item>()
        addBaseItems(items, data)
        // Both flags must be true. If either is false, the list ends after the base rows.
        if (data.canEditOrSave && data.expense.canCancel) {
            items.add(DeleteExpenseCenteredButtonItem("buttonDelete", resources.getString(R.string.delete_claim)))
            items.add(SpaceItem("spaceDelete", "large"))
        }
        return items
    }
}
