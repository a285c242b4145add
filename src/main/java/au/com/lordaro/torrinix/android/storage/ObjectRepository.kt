/*
 * Contract for storing typed objects by string key, with one-off reads, key-filtered change
 * streams and an asynchronous prefix lookup of keys; ObjectRepoData lets a null result mean
 * absent.
 */
package au.com.lordaro.torrinix.android.storage

import io.reactivex.Observable
import io.reactivex.Single

interface ObjectRepository {

    data class ObjectRepoData<T>(val result: T?)

    fun <T> get(`object`: Class<T>, key: String, defaultValue: T? = null): ObjectRepoData<T>

    fun <T> put(key: String, value: T): Boolean

    fun remove(key: String)

    fun clear()

    fun <T> watch(`object`: Class<T>, key: String, defaultValue: T?): Observable<ObjectRepoData<T>>

    fun keysStartingWith(startWith: String): Single<List<String>>

}
