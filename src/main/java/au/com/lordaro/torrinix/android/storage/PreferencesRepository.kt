/*
 * Implements Repository over a private SharedPreferences file chosen by name. put and remove apply
 * their edit and then push the key onto the shared subject, and watch answers each matching key
 * with a fresh read through get.
 */
package au.com.lordaro.torrinix.android.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class PreferencesRepository(context: Context, @VisibleForTesting val name: String, private val mStringBehaviorSubject: BehaviorSubject<String>) : Repository {

    private val preferences: SharedPreferences

    init {
        // MODE_PRIVATE makes the file readable only by this app.
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    override fun watch(key: String, _default: String?): Observable<Repository.RepoData> {
        return Observable.merge(mStringBehaviorSubject, Observable.just(key))
                .filter { it == key }
                .map { get(key, _default) }
    }

    override fun clear2() {
        preferences.edit().clear().apply()
    }

    override fun put(key: String, value: String): Boolean {
        preferences.edit().apply {
            putString(key, value)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the get triggered by the following onNext already sees the new value.
            apply()
        }
        mStringBehaviorSubject.onNext(key)
        return true
    }

    override fun keys(): Set<String> {
        return preferences.all.keys
    }

    override fun get(key: String, _default: String?): Repository.RepoData {
        return Repository.RepoData(preferences.getString(key, _default), _default, key)
    }

    override fun remove(key: String) {
        preferences.edit().apply {
            remove(key)
            apply()
        }
        mStringBehaviorSubject.onNext(key)
    }
}
