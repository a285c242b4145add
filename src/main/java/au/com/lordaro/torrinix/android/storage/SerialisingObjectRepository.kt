/*
 * Adapts a string Repository into an ObjectRepository. Objects become JSON text through the
 * Serialiser on put and are read back into the requested class on get and watch. Remove, clear and
 * key listing pass straight through, and change notifications come from the wrapped repository's
 * watch.
 */
package au.com.lordaro.torrinix.android.storage

import au.com.lordaro.torrinix.android.serialiser.Serialiser
import io.reactivex.Observable
import io.reactivex.Single

class SerialisingObjectRepository(private val mRepository: Repository, private val mSerializer: Serialiser) : ObjectRepository {

    /**
     * The read passes no string default, so both an absent key and a null from fromJson fall back
     * to defaultValue.
     */
    override fun <T> get(`object`: Class<T>, key: String, defaultValue: T?): ObjectRepository.ObjectRepoData<T> =
            mRepository.get(key, null).result
                    ?.let { mSerializer.fromJson(`object`, it) }
                    .let { ObjectRepository.ObjectRepoData(it ?: defaultValue) }

    override fun remove(key: String) {
        mRepository.remove(key)
    }

    override fun clear() {
        mRepository.clear2()
    }

    override fun keysStartingWith(startWith: String): Single<List<String>> {
        // defer reads the key set when the Single is subscribed rather than when it is built, then
        // keeps only keys that begin with the prefix.
        return Single.defer { Single.just(mRepository.keys()) }
                .flatMap { keys -> Observable.fromIterable(keys).filter { it.startsWith(startWith) }.toList() }
    }

    override fun <T> watch(`object`: Class<T>, key: String, defaultValue: T?): Observable<ObjectRepository.ObjectRepoData<T>> {
        return mRepository.watch(key).map { repoData ->
            val result: T? = repoData.result
                    ?.let { mSerializer.fromJson(`object`, it) }
                    .let { it ?: defaultValue }

            ObjectRepository.ObjectRepoData(result)
        }
    }

    override fun <T> put(key: String, value: T): Boolean {

        if (value == null) throw IllegalArgumentException("object can not be null")
        val json = mSerializer.toJson(value)
        return mRepository.put(key, json)
    }

}
