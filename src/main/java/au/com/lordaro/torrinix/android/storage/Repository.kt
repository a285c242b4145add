/*
 * String key-value storage contract; RepoData returns the looked-up result together with the
 * default and key that produced it.
 */
package au.com.lordaro.torrinix.android.storage

import io.reactivex.Observable

interface Repository {

    data class RepoData(val result: String?, val _default: String?, val key: String)

    fun get(key: String, _default: String?): RepoData
    fun put(key: String, value: String): Boolean
    fun remove(key: String)
    fun clear2()
    fun watch(key: String, _default: String? = null): Observable<RepoData>
    fun keys(): Set<String>
}
