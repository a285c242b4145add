/*
 * Keeps a list of ShiftWarning as one JSON string through Gson and rebuilds it on read. A null
 * stored value gives an empty list, so readers need no null check for that case.
 */
package au.com.lordaro.torrinix.android.data.converter

import au.com.lordaro.torrinix.android.shift.model.ShiftWarning
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ShiftWarningListConverter {
    private val gson = Gson()

    fun fromDatabaseValue(data: String?): List<ShiftWarning> {
        data ?: return emptyList()
        val listType = object: TypeToken<List<ShiftWarning>>() {}.type
        return gson.fromJson<List<ShiftWarning>>(data, listType)
    }

    fun toDatabaseValue(someObjects: List<ShiftWarning>): String {
        return gson.toJson(someObjects)
    }
}
