/*
 * Builds the key-value stores the app keeps settings in. Each SettingsStore wraps a
 * SerialisingObjectRepository, which pairs a raw Repository with the shared GsonSerialiser. The
 * stores differ only in their backing Repository (shared preferences under a fixed or per-user
 * name, or an in-memory map) and are told apart by @Named qualifiers. Every preference-backed
 * repository built here receives the one repoChangeListener subject.
 */
package au.com.lordaro.torrinix.android.di

import android.content.Context
import au.com.lordaro.torrinix.android.serialiser.GsonSerialiser
import au.com.lordaro.torrinix.android.serialiser.Serialiser
import au.com.lordaro.torrinix.android.storage.MemoryRepository
import au.com.lordaro.torrinix.android.storage.ObjectRepository
import au.com.lordaro.torrinix.android.storage.PreferencesRepository
import au.com.lordaro.torrinix.android.storage.Repository
import au.com.lordaro.torrinix.android.storage.SerialisingObjectRepository
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import dagger.Module
import dagger.Provides
import dagger.Reusable
import io.reactivex.subjects.BehaviorSubject
import java.util.HashMap
import javax.inject.Named
import javax.inject.Singleton

@Module
class RepositoryModule {

    @Singleton
    @Provides
    fun objectRepository(repository: Repository, serializer: Serialiser): ObjectRepository {
        return SerialisingObjectRepository(repository, serializer)
    }

    @Reusable
    @Provides
    fun objectStore(objectRepository: ObjectRepository): SettingsStore {
        return SettingsStore(objectRepository)
    }

    @Singleton
    @Provides
    @Named("app")
    fun appStore(
        context: Context,
        serializer: Serialiser,
        repoChangeListener: BehaviorSubject<String>
    ): SettingsStore {
        return SettingsStore(SerialisingObjectRepository(PreferencesRepository(context, "app", repoChangeListener), serializer))
    }

    @Singleton
    @Provides
    @Named("memory")
    fun memoryStore(serializer: Serialiser): SettingsStore {
        // This store gets its own new subject and HashMap rather than repoChangeListener, so its
        // values are held only in memory and vanish with the process.
        return SettingsStore(SerialisingObjectRepository(MemoryRepository(BehaviorSubject.create(), HashMap<String, String>()), serializer))
    }

    @Singleton
    @Provides
    @Named("user")
    fun userStore(
        context: Context,
        serializer: Serialiser,
        repoChangeListener: BehaviorSubject<String>
    ): SettingsStore {
         return SettingsStore(SerialisingObjectRepository(PreferencesRepository(context, "user", repoChangeListener), serializer))
    }

    /**
     * This binding shares the name "user" with userStore, which Dagger allows because the bound
     * types differ. The preference name comes from keyFor, so each employer or manager gets
     * separate storage; the name stays fixed while the CurrentUser it was built from is kept.
     */
    @Singleton
    @Provides
    @Named("user")
    fun userRepository(context: Context, currentUser: CurrentUser, repoChangeListener: BehaviorSubject<String>): Repository {
        return PreferencesRepository(context, keyFor(currentUser), repoChangeListener)
    }

    @Singleton
    @Provides
    fun repoChangeListener() : BehaviorSubject<String> {
        return BehaviorSubject.create()
    }

    @Singleton
    @Provides
    fun serializer() : Serialiser {
        return GsonSerialiser()
    }
}
