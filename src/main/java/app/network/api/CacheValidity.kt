package app.network.api

/**
 * Stored content counts as valid for five minutes after its response was received
 * (timeMsReceived); content never stamped (0) is never valid.
 */
private const val CACHE_VALIDITY_MS = 5 * 60 * 1000L

fun cacheIsValid(loadResult: LoadResult): Boolean =
        System.currentTimeMillis() - loadResult.timeMsReceived < CACHE_VALIDITY_MS
