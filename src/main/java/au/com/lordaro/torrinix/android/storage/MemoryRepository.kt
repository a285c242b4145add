/*
 * Keeps string values in the supplied HashMap and announces every put or remove by pushing the
 * changed key onto a shared BehaviorSubject, which watch filters by key and turns into fresh reads
 * through get.
 */
package au.com.lordaro.torrinix.android.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class MemoryRepository(private val mRepoChangeListener: BehaviorSubject<String>, private val mMap: HashMap<String, String>) : Repository {

    override fun remove(key: String) {
        mMap.remove(key)

        // Notify only after the map changes, so watchers that re-read through get see the new
        // state.
        mRepoChangeListener.onNext(key)
    }

    override fun put(key: String, value: String): Boolean {
        mMap.put(key, value)

        mRepoChangeListener.onNext(key)

        return true
    }

    override fun keys(): Set<String> {
        return mMap.keys
    }

    override fun clear2() {
        mMap.clear()
    }

    /**
     * A missing key yields the default as its result, and the default and key are carried along
     * unchanged.
     */
    override fun get(key: String, _default: String?): Repository.RepoData {
        return Repository.RepoData(mMap.get(key) ?: _default, _default, key)
    }

    override fun watch(key: String, _default: String?): Observable<Repository.RepoData> {

        // Observable.just(key) emits the current value on subscribe. Later emissions come from put
        // or remove on this key.
        return Observable.merge(mRepoChangeListener, Observable.just(key))
                .filter { it == key }
                .map { get(it, _default) }
    }
}
