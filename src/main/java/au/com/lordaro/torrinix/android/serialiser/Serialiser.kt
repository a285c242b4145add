/*
 * Contract for turning objects into JSON strings and back by class.
 */
package au.com.lordaro.torrinix.android.serialiser

interface Serialiser {

    fun <T> toJson(item: T): String

    fun <T> fromJson(clazz: Class<T>, content: String): T

}
