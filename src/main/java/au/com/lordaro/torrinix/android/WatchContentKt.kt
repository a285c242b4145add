/*
 * Extends SettingsStore with a stream that merges store updates with stored content passing
 * ValidContentFilter. It falls back to a deferred RefreshCallable only when no valid stored
 * content is emitted. Consecutive equal results are dropped.
 */
package au.com.lordaro.torrinix.android

import app.network.api.LoadResult
import au.com.lordaro.torrinix.android.storage.SettingsStore
import io.reactivex.Observable
import io.reactivex.Single

fun <T : LoadResult> SettingsStore.watchContent(className: Class<T>, key: String, delegateRefreshContent: () -> Single<T>): Observable<T> {
    return Observable.merge(
            watch(className, key),
            observe(className, key)
                    .filter(ValidContentFilter)
                    .switchIfEmpty(createRefreshObservable(this, delegateRefreshContent,  className, key)))
            .distinctUntilChanged()
}

private fun <T : LoadResult> createRefreshObservable(storeParam: SettingsStore, delegateRefreshContentParam: () -> Single<T>, classNameParam: Class<T>, keyParam: String): Observable<T> {
    // defer runs RefreshCallable.call for each subscription, so the delegate's Single is created
    // only when switchIfEmpty actually subscribes.
    return Observable.defer(RefreshCallable(delegateRefreshContentParam, storeParam, classNameParam, keyParam))
}
