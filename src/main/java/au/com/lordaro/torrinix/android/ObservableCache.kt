package au.com.lordaro.torrinix.android

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

/**
 * Shares a single running observable per tag; the entry is removed once it ends or is disposed.
 */
class ObservableCache() {
    /**
     * Maps each tag to the shared observable for that tag while it has subscribers.
     */
    private val cache = ConcurrentHashMap<String, Observable<*>>()
    private val scheduler: Scheduler = Schedulers.io()

    fun <T> cachedObservable(withTag: String, requestDelegate: ObservableProvider<T>): Observable<T> {
        // Lock on the map so the check and the insert act as one step, and two callers never both
        // start a request for the same tag.
        synchronized(cache) {
            return if (cache.containsKey(withTag)) {
                // Unchecked cast: every caller of a tag must use the same T.
                cache[withTag] as Observable<T>
            } else {
                // share() lets all subscribers use one upstream. The doOnTerminate and doOnDispose
                // sit before share(), so the entry is dropped before the end reaches the
                // subscribers, or when the last subscriber leaves.
                val value = requestDelegate.provide()
                        .subscribeOn(scheduler)
                        .doOnTerminate({ cache.remove(withTag) })
                        .doOnDispose({ cache.remove(withTag) })
                        .share()

                cache[withTag] = value
                value
            }
        }
    }

    fun <T> cachedSingle(withTag: String, factory: () -> Single<T>): Single<T> = cachedObservable(withTag, SingleObservableDelegate(factory)).singleOrError()

    fun cachedCompletable(withTag: String, factory: () -> Completable): Completable = cachedObservable(withTag, CompletableObservableDelegate(factory)).singleOrError().ignoreElement()

    class SingleObservableDelegate<T>(private val factory: () -> Single<T>) : ObservableProvider<T> {
        override fun provide() = factory().toObservable()
    }

    class CompletableObservableDelegate(private val factory: () -> Completable) : ObservableProvider<Boolean> {
        /**
         * Maps completion to true so there is one item for singleOrError.
         */
        override fun provide() = factory().toSingleDefault(true).toObservable()
    }
}
