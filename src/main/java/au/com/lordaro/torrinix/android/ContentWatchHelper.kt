/*
 * Produces a stream of one LoadResult type for a store key by merging store updates with stored
 * content that is still recent. The backend is asked only when no recent stored content appears.
 * If the backend fails, FallbackOnError replays the stored content, or a new empty instance, with
 * the error attached. distinctUntilChanged drops consecutive equal results.
 */
package au.com.lordaro.torrinix.android

import app.network.api.LoadResult
import au.com.lordaro.torrinix.android.storage.SettingsStore
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

object ContentWatchHelper {
    fun <T : LoadResult> watchObservable(clazz: Class<T>, backendObservableDelegate: ObservableProvider<T>,
                                        repository: SettingsStore, key: String): Observable<T> {
        // switchIfEmpty subscribes to the backend only after the filtered stored stream completes
        // without an item, so a stale stored value leads to a fetch.
        return Observable.merge(
                repository.watch(clazz, key),
                repository.observe(clazz, key)
                        .filter(recentlyCreatedPredicate())
                        .switchIfEmpty(backendObservableDelegate.provide()
                                .onErrorResumeNext(FallbackOnError(repository, clazz, key))))
                .distinctUntilChanged()
    }

    // Stored content only counts as fresh for five minutes after it was received
    private fun recentlyCreatedPredicate(): Predicate<in LoadResult> = Predicate<LoadResult> {
        // For example, content received 299,999 ms ago passes and content received 300,000 ms ago
        // does not.
        val timeDiff = System.currentTimeMillis() - it.timeMsReceived
        timeDiff < 5 * 60 * 1000
    }

    class FallbackOnError<T : LoadResult>(private val repository: SettingsStore,
                                         private val clazz: Class<T>,
                                         private val key: String) : Function<Throwable, Observable<out T>> {
        override fun apply(throwable: Throwable): Observable<out T> {
            return repository.observe(clazz, key)
                    .defaultIfEmpty(clazz.newInstance())
                    .map(ErrorAttachMapper(throwable))
        }

        class ErrorAttachMapper<T : LoadResult>(private val error: Throwable) : Function<T, T> {
            override fun apply(t: T): T {
                t.error = error
                return t
            }
        }
    }
}
