/*
 * Stores a list of BiddableEmployee as one JSON string through Gson and reads it back, so a whole
 * list fits in a single database value; a null stored value reads back as an empty list.
 */
package au.com.lordaro.torrinix.android.data.converter

import au.com.lordaro.torrinix.android.shift.model.BiddableEmployee
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class BiddableEmployeeListConverter {
    private val gson = Gson()

    fun fromDatabaseValue(data: String?): List<BiddableEmployee> {
        data ?: return emptyList()
        // The anonymous TypeToken subclass keeps the element type that erasure would drop, so Gson
        // builds BiddableEmployee objects and not maps.
        val listType = object: TypeToken<List<BiddableEmployee>>() {}.type
        return gson.fromJson<List<BiddableEmployee>>(data, listType)
    }

    fun toDatabaseValue(someObjects: List<BiddableEmployee>): String {
        return gson.toJson(someObjects)
    }
}
