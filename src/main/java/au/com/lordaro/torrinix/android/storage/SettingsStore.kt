/*
 * Settings facade over an ObjectRepository that returns its calls as Rx types: watch drops absent
 * values, observe reads once per subscription, and remove, put and persist become Completable,
 * Consumer and Single side effects.
 */
package au.com.lordaro.torrinix.android.storage

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer

class SettingsStore(val repository: ObjectRepository) {

    fun putBoolean(key: String, value: Boolean) {
        repository.put(key, value)
    }

    fun clear() {
        repository.clear()
    }

    /**
     * Null results are filtered out, so with nothing stored and a null default the stream stays
     * silent until a value is put.
     */
    fun <T> watch(`object`: Class<T>, key: String, defaultValue: T? = null): Observable<T> =
            repository
                    .watch(`object`, key, defaultValue)
                    .filter { it.result != null }
                    .map { it.result!! }

    fun <T> observe(`object`: Class<T>, key: String): Observable<T> =
            Observable.defer {
                // defer postpones the read until each subscription; an absent key completes
                // without emitting.
                repository.get(`object`, key).result?.let { Observable.just(it) } ?: Observable.empty()
            }

    fun keysStartingWith(keyStartingWith: String): Single<List<String>> =
            repository.keysStartingWith(keyStartingWith)

    fun removeCompletable(key: String): Completable =
            Completable.defer {
                repository.remove(key)
                Completable.complete()
            }

    fun <T> putConsumer(key: String): Consumer<T> = Consumer { repository.put(key, it) }

    /**
     * The put runs only on subscription, and the same object is then passed downstream.
     */
    fun <T> persist(`object`: T, key: String): Single<T> =
            Single.just(`object`)
                    .doOnSuccess { repository.put(key, it) }

    fun getString(key: String, _default: String): String =
            repository.get(String::class.java, key, _default).result ?: _default

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
            repository.get(Boolean::class.java, key, defaultValue).result ?: defaultValue
}
