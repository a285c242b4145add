/*
 * Converts one ClockInStatus to and from a JSON string with Gson, mapping null to null both ways
 * so a status that was never stored reads back as absent rather than defaulted.
 */
package au.com.lordaro.torrinix.android.data.converter

import au.com.lordaro.torrinix.android.shift.model.ClockInStatus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ClockInStatusConverter {
    private val gson = Gson()

    fun fromDatabaseValue(data: String?): ClockInStatus? {
        data ?: return null
        val type = object: TypeToken<ClockInStatus>() {}.type
        return gson.fromJson<ClockInStatus>(data, type)
    }

    fun toDatabaseValue(status: ClockInStatus?): String? {
        return if (status != null) gson.toJson(status) else null
    }
}
