package app.network.api

/**
 * Base of every list or value the app loads from the API: when it was received (0 until a
 * response stamps it) and the error the load ended with, if any.
 */
abstract class LoadResult {
    open var timeMsReceived: Long = 0
    open var error: Throwable? = null
}
