/*
 * Converts between nullable values and Result: null maps to Empty and any other value maps to
 * Success.
 */
package au.com.lordaro.torrinix.android

fun <T> Result<T>.getOrNull(): T? {
    return when(this) {
        is Result.Empty -> null
        is Result.Success -> this.data
    }
}

fun <T> T?.toResult(): Result<T> {
    return if (this == null) {
        Result.Empty()
    } else {
        Result.Success(this)
    }
}
