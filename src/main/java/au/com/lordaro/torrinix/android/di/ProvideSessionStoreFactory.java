/*
 * Builds the SettingsStore for injection from a RepositoryModule and providers of Context,
 * Serialiser and a BehaviorSubject of String. The constructor and create only store these
 * references. Each get() call asks all three providers again and passes their values to the static
 * provideUserStore, which lets the module build the store.
 */
package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import au.com.lordaro.torrinix.android.serialiser.Serialiser;
import au.com.lordaro.torrinix.android.storage.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.subjects.BehaviorSubject;

public final class ProvideSessionStoreFactory implements Factory<SettingsStore> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Serialiser> serialiserProvider;

  /**
   * Hands over the BehaviorSubject itself, so the store receives the subject and not a single
   * String value.
   */
  private final Provider<BehaviorSubject<String>> keyProvider;

  public ProvideSessionStoreFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<Serialiser> serialiserProvider,
      Provider<BehaviorSubject<String>> keyProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serialiserProvider = serialiserProvider;
    this.keyProvider = keyProvider;
  }

  public static ProvideSessionStoreFactory create(RepositoryModule module,
      Provider<Context> contextProvider, Provider<Serialiser> serialiserProvider,
      Provider<BehaviorSubject<String>> keyProvider) {
    return new ProvideSessionStoreFactory(module, contextProvider, serialiserProvider, keyProvider);
  }

  /**
   * The arguments go to userStore in the order context, serialiser, keyStore. A null store throws
   * NullPointerException.
   */
  public static SettingsStore provideUserStore(RepositoryModule instance, Context context,
      Serialiser serialiser, BehaviorSubject<String> keyStore) {
    return checkNotNull(instance.userStore(context, serialiser, keyStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SettingsStore get() {
    // The providers run left to right, so contextProvider is asked first; if it throws, the
    // serialiser and key providers are never asked.
    return provideUserStore(module, contextProvider.get(), serialiserProvider.get(), keyProvider.get());
  }
}
