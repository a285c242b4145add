/*
 * Sealed result holding either nothing or a value, covariant in T.
 */
package au.com.lordaro.torrinix.android

sealed class Result<out T> {

    class Empty<T> : Result<T>()
    data class Success<T>(val data: T): Result<T>()

}
