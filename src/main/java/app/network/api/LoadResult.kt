package app.network.api

import java.io.Serializable

/**
 * Base of every list or value the app loads from the API: when it was received (0 until a
 * response stamps it) and the error the load ended with, if any. Each subclass holds the two
 * values itself, so a JSON mapper sees one field of each name. Results travel in intent extras, hence
 * Serializable.
 */
abstract class LoadResult : Serializable {
    abstract var timeMsReceived: Long
    abstract var error: Throwable?

    fun hasError(): Boolean = error != null
}
