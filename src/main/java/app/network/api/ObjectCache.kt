package app.network.api

import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the latest loaded value of each class in memory.
 */
object ObjectCache {
    private val values = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> put(value: T) {
        values[value.javaClass] = value
    }

    fun <T : Any> cacheValue(value: T) = put(value)

    /** Stores each value the Single succeeds with; the value itself is left as it is. */
    fun <T : Any> cache(single: Single<T>): Single<T> = single.doOnSuccess { put(it) }

    fun <T : Any> cacheSingle(single: Single<T>): Single<T> = cache(single)

    /** Stamps a LoadResult with the time its response arrived. */
    fun <T : Any> wrapLoadResult(single: Single<T>): Single<T> = single.doOnSuccess {
        if (it is LoadResult) it.markFetched()
    }
}

fun <T : Any> Single<T>.cached(): Single<T> = ObjectCache.cache(this)

fun <T : Any> Single<T>.wrapApiCall(): Single<T> = ObjectCache.wrapLoadResult(this)

fun <T : LoadResult> T.markFetched(): T = apply { timeMsReceived = System.currentTimeMillis() }
