/*
 * Packs a list of ShiftBreakDto into a single JSON string with Gson for storage and parses it
 * back. A null stored string comes back as an empty list.
 */
package au.com.lordaro.torrinix.android.data.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrinix.service.shift.ShiftBreakDto

class ShiftBreakListConverter {
    private val gson = Gson()

    fun fromDatabaseValue(data: String?): List<ShiftBreakDto> {
        data ?: return emptyList()
        val listType = object: TypeToken<List<ShiftBreakDto>>() {}.type
        return gson.fromJson<List<ShiftBreakDto>>(data, listType)
    }

    fun toDatabaseValue(someObjects: List<ShiftBreakDto>): String {
        return gson.toJson(someObjects)
    }
}
