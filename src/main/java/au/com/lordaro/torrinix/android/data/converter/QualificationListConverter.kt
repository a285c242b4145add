/*
 * Serialises a list of QualificationDto into a single JSON string with Gson and parses it back. A
 * null stored string yields an empty list, so callers get no null from that case.
 */
package au.com.lordaro.torrinix.android.data.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrinix.service.shift.QualificationDto

class QualificationListConverter {
    private val gson = Gson()

    fun fromDatabaseValue(data: String?): List<QualificationDto> {
        data ?: return emptyList()
        val listType = object: TypeToken<List<QualificationDto>>() {}.type
        return gson.fromJson<List<QualificationDto>>(data, listType)
    }

    fun toDatabaseValue(someObjects: List<QualificationDto>): String {
        return gson.toJson(someObjects)
    }
}
