/*
 * Supplies a SettingsStore by passing a Context, a Serialiser and a BehaviorSubject of strings to
 * RepositoryModule.appStore. The three inputs come from separate provider fields, so building this
 * factory costs little and the inputs are resolved only when get() runs. provideContextService is
 * the static entry point that does the work, and it can also be called directly with
 * already-resolved values.
 */
package au.com.lordaro.torrinix.android.di;

import android.content.Context;

import au.com.lordaro.torrinix.android.serialiser.Serialiser;
import au.com.lordaro.torrinix.android.storage.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import io.reactivex.subjects.BehaviorSubject;

public final class ContextServiceProvider implements Factory<SettingsStore> {
    private final RepositoryModule module;

    private final Provider<Context> contextProvider;

    private final Provider<Serialiser> serialiserProvider;

    /**
     * This subject of strings is passed to appStore unchanged; this class never emits to it or
     * subscribes to it.
     */
    private final Provider<BehaviorSubject<String>> subjectProvider;

    public ContextServiceProvider(RepositoryModule module,
                                  Provider<Context> contextProvider,
                                  Provider<Serialiser> serialiserProvider,
                                  Provider<BehaviorSubject<String>> subjectProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.serialiserProvider = serialiserProvider;
        this.subjectProvider = subjectProvider;
    }

    public static ContextServiceProvider create(RepositoryModule module,
                                                Provider<Context> contextProvider,
                                                Provider<Serialiser> serialiserProvider,
                                                Provider<BehaviorSubject<String>> subjectProvider) {
        return new ContextServiceProvider(module, contextProvider, serialiserProvider, subjectProvider);
    }

    public static SettingsStore provideContextService(RepositoryModule module, Context context,
                                                      Serialiser serialiser,
                                                      BehaviorSubject<String> stringIOSubject) {
        return Preconditions.checkNotNull(module.appStore(context, serialiser, stringIOSubject), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SettingsStore get() {
        // Java evaluates arguments left to right, so on every call the context, serialiser and
        // subject providers are queried in that order, and an exception from one stops the later
        // ones from running.
        return provideContextService(this.module, this.contextProvider.get(), this.serialiserProvider.get(),
                this.subjectProvider.get());
    }
}
