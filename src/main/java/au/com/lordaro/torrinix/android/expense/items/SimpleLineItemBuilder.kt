/*
 * Builds the line-item rows from the shared base builder alone and appends nothing, so no delete
 * button appears.
 */
package au.com.lordaro.torrinix.android.expense.items

import android.content.res.Resources
import au.com.lordaro.torrinix.android.adapter.Item
import java.text.NumberFormat

class SimpleLineItemBuilder(resources: Resources, numberFormat: NumberFormat)
    : LineItemRowBuilder(resources, numberFormat) {

    override fun buildItems(data: Data): ArrayList<Item> {
        val list = arrayListOf<Item>()
        addCommonItems(list, data)
        return list
    }
}
