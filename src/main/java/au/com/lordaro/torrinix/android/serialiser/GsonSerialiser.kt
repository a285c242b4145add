/*
 * Serialiser backed by Gson that defaults to createGson, so dates use the ISO_8601 adapter.
 */
package au.com.lordaro.torrinix.android.serialiser

import com.google.gson.Gson

class GsonSerialiser(
    private val mGson: Gson = createGson()
) : Serialiser {

    override fun <T> toJson(item: T): String = mGson.toJson(item)

    override fun <T> fromJson(item: Class<T>, content: String): T = mGson.fromJson(content, item)

}
