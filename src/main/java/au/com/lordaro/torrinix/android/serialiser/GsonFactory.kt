/*
 * Builds the app's Gson with DateGsonAdapter handling every Date value.
 */
package au.com.lordaro.torrinix.android.serialiser

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.Date

fun createGson(): Gson = buildGson()

private fun buildGson(): Gson =
    GsonBuilder().apply {
        registerTypeAdapter(Date::class.java, DateGsonAdapter())
    }.create()
