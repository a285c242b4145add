/*
 * Turns a refresh failure into the stored content, or a new empty instance, carrying the error.
 */
package au.com.lordaro.torrinix.android

import app.network.api.LoadResult
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class RefreshFallbackOnError<T : LoadResult>(
        private val refreshCallable: RefreshCallable<T>
) : Function<Throwable, Observable<out T>> {
    override fun apply(throwable: Throwable): Observable<out T> {
        with(refreshCallable) {
            // The argument className.newInstance() is evaluated whenever apply runs, even if
            // stored content exists, and it needs a public no-argument constructor.
            return settingsStore.observe(className, key)
                    .defaultIfEmpty(className.newInstance())
                    .map(RefreshErrorAttachMapper(throwable))
        }
    }
}
