package app.network.api

/**
 * Base of every list or value the app loads from the API: when it was received (0 until a
 * response stamps it) and the error the load ended with, if any. Each subclass holds the two
 * values itself, so a JSON mapper sees one field of each name.
 */
abstract class LoadResult {
    abstract var timeMsReceived: Long
    abstract var error: Throwable?

    fun hasError(): Boolean = error != null
}
