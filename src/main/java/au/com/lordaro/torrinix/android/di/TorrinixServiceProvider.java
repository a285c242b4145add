/*
 * Supplies a SettingsStore through RepositoryModule.objectStore, which takes an ObjectRepository.
 * On each get() that repository is fetched from a provider and passed to the static
 * provideTorrinixService, which throws if the store is null.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.storage.ObjectRepository;
import au.com.lordaro.torrinix.android.storage.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TorrinixServiceProvider implements Factory<SettingsStore> {
  private final RepositoryModule module;

  /**
   * Holds the provider of the ObjectRepository that objectStore receives.
   */
  private final Provider<ObjectRepository> serialiserProvider;

  public TorrinixServiceProvider(RepositoryModule module,
      Provider<ObjectRepository> serialiserProvider) {
    this.module = module;
    this.serialiserProvider = serialiserProvider;
  }

  public static TorrinixServiceProvider create(RepositoryModule module,
      Provider<ObjectRepository> serialiserProvider) {
    return new TorrinixServiceProvider(module, serialiserProvider);
  }

  public static SettingsStore provideTorrinixService(RepositoryModule module,
      ObjectRepository serialiser) {
    return Preconditions.checkNotNull(module.objectStore(serialiser), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SettingsStore get() {
    // The ObjectRepository is requested before objectStore runs, so a failure in that provider
    // shows up here before any store is built.
    return provideTorrinixService(this.module, this.serialiserProvider.get());
  }
}
