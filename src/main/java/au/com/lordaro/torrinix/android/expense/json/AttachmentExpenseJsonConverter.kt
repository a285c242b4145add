/*
 * Turns attachment lists to and from JSON text with Gson. A type token makes the elements come
 * back as AttachmentExpenseDto objects.
 */
package au.com.lordaro.torrinix.android.expense.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrinix.service.expense.AttachmentExpenseDto

class AttachmentExpenseJsonConverter {

    private val gson: Gson = Gson()

    fun fromJson(data: String?): List<AttachmentExpenseDto> {
        // Null input reads as an empty list instead of reaching Gson.
        if (data == null) {
            return listOf()
        }
        val type = AttachmentExpenseListTypeToken().getType()
        return gson.fromJson<List<AttachmentExpenseDto>>(data, type)
    }

    fun toJson(someObjects: List<AttachmentExpenseDto>): String {
        return gson.toJson(someObjects)
    }

    private class AttachmentExpenseListTypeToken : TypeToken<List<AttachmentExpenseDto>>()

}
