/*
 * Turns P60 DTOs into list items and reads the id back from a clicked item.
 */
package au.com.lordaro.torrinix.android.p60.contract

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.p60.view.item.ValueTextItem
import com.torrinix.service.employee.FormP60Dto

class P60ItemMapper {

    /**
     * Keeps input order, with one ValueTextItem per DTO; an empty list gives an empty list.
     */
    fun toListItems(list: List<FormP60Dto>): ArrayList<Item> {
        val items = ArrayList<Item>()
        for (dto in list) {
            items.add(ValueTextItem(dto.period, dto.id))
        }
        return items
    }

    /**
     * Throws ClassCastException for any item that is not a ValueTextItem.
     */
    fun getItemId(baseItem: Item) = (baseItem as ValueTextItem).id
}
