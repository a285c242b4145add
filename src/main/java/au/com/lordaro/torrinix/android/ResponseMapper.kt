/*
 * Checks a response and returns a map from integer keys to message strings.
 */
package au.com.lordaro.torrinix.android

import java.util.HashMap

interface ResponseMapper<T> {
    fun validate(response: T): HashMap<Int, String>
}
