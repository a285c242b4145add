/*
 * Builds the refresh stream on each call. The delegate's Single goes through
 * ObjectCache.cacheSingle. On error, RefreshFallbackOnError reads stored content using this
 * callable's settingsStore, className and key.
 */
package au.com.lordaro.torrinix.android

import app.network.api.LoadResult
import app.network.api.ObjectCache
import au.com.lordaro.torrinix.android.storage.SettingsStore
import io.reactivex.Single
import io.reactivex.ObservableSource
import java.util.concurrent.Callable

internal class RefreshCallable<T : LoadResult>(
        private val delegateRefreshContent: () -> Single<T>,
        val settingsStore: SettingsStore,
        val className: Class<T>,
        val key: String) : Callable<ObservableSource<T>> {
    override fun call(): ObservableSource<T> {
        return ObjectCache.cacheSingle(delegateRefreshContent())
                .toObservable()
                .onErrorResumeNext(RefreshFallbackOnError(this))
    }
}
