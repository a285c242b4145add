/*
 * Builds the line-item rows through the shared base builder. Only when the data allows
 * modification does it append a delete button and a large spacer.
 */
package au.com.lordaro.torrinix.android.expense.items

import android.content.res.Resources
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.expense.view.item.DeleteLineItemCenteredButtonItem
import au.com.lordaro.torrinix.android.view.recycleview.SpaceItem
import java.text.NumberFormat

class LineItemDeleteBuilder(resources: Resources, numberFormat: NumberFormat)
    : LineItemRowBuilder(resources, numberFormat) {

    override fun buildItems(data: Data): ArrayList<Item> {
        val list = arrayListOf<Item>()
        addCommonItems(list, data)
        // These two rows are added after addCommonItems has already set the edit modes, so they
        // keep the type they were built with.
        if (data.canModify) {
            list.add(DeleteLineItemCenteredButtonItem("buttonDelete", resources.getString(R.string.delete_line_item)))
            list.add(SpaceItem("spaceDelete", "large"))
        }
        return list
    }
}
