/*
 * Gson adapter that reads and writes Date values as strings in the ISO_8601 pattern; createGson
 * registers it for every Date.
 */
package au.com.lordaro.torrinix.android.serialiser

import app.datetime.DatePattern
import app.datetime.parseOrThrow
import app.datetime.prettyPrint
import app.error.DateParseException

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.util.Date

class DateGsonAdapter : JsonDeserializer<Date>, JsonSerializer<Date> {

    override fun deserialize(
        element: JsonElement,
        arg1: Type,
        arg2: JsonDeserializationContext
    ): Date = element.asString.let {
        try {
            it.parseOrThrow(DatePattern.ISO_8601)
        } catch (se: DateParseException) {
            throw se
        }
    }

    override fun serialize(date: Date?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        // A null date gives a null element rather than a JSON primitive.
        return date?.let { it.prettyPrint(DatePattern.ISO_8601) }?.let { JsonPrimitive(it) }
    }

}
