/*
 * Does the same JSON round trip for line item lists. The private TypeToken subclass keeps the
 * List<LineItemDto> type that erasure would otherwise drop.
 */
package au.com.lordaro.torrinix.android.expense.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrinix.service.expense.LineItemDto

class LineItemJsonConverter {

    private val gson: Gson = Gson()

    fun fromJson(data: String?): List<LineItemDto> {
        // Null input gives an empty list.
        if (data == null) {
            return listOf()
        }
        val type = LineItemListTypeToken().getType()
        return gson.fromJson<List<LineItemDto>>(data, type)
    }

    fun toJson(someObjects: List<LineItemDto>): String {
        return gson.toJson(someObjects)
    }

    private class LineItemListTypeToken : TypeToken<List<LineItemDto>>()
}
