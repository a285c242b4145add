/*
 * hasItems is false for a null list and for an empty one.
 */
package au.com.lordaro.torrinix.android.util

fun hasItems(list: List<Any>?): Boolean {
    return list != null && !list.isEmpty()
}
