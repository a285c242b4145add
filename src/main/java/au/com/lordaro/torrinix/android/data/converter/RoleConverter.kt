/*
 * Turns one Role into a JSON string with Gson and back again; null passes through unchanged in
 * each direction, so an unset role stays null after storage.
 */
package au.com.lordaro.torrinix.android.data.converter

import au.com.lordaro.torrinix.android.shift.model.Role
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RoleConverter {
    private val gson = Gson()

    fun fromDatabaseValue(data: String?): Role? {
        data ?: return null
        val type = object: TypeToken<Role>() {}.type
        return gson.fromJson<Role>(data, type)
    }

    fun toDatabaseValue(role: Role?): String? {
        return if (role != null) gson.toJson(role) else null
    }
}
