/*
 * Supplies a SettingsStore through RepositoryModule.memoryStore, which takes only a Serialiser. On
 * each get() the serialiser is pulled from its provider and passed to the static
 * provideSerialiserService. This yields the same SettingsStore type as ContextServiceProvider and
 * TorrinixServiceProvider, but through a different module method.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.serialiser.Serialiser;
import au.com.lordaro.torrinix.android.storage.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SerialiserServiceProvider implements Factory<SettingsStore> {
  private final RepositoryModule module;

  private final Provider<Serialiser> serialiserProvider;

  public SerialiserServiceProvider(RepositoryModule module,
      Provider<Serialiser> serialiserProvider) {
    this.module = module;
    this.serialiserProvider = serialiserProvider;
  }

  public static SerialiserServiceProvider create(RepositoryModule module,
      Provider<Serialiser> serialiserProvider) {
    return new SerialiserServiceProvider(module, serialiserProvider);
  }

  public static SettingsStore provideSerialiserService(RepositoryModule module,
      Serialiser serialiser) {
    return Preconditions.checkNotNull(module.memoryStore(serialiser), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SettingsStore get() {
    // Each call runs memoryStore again; this class keeps no reference to a store it built earlier.
    return provideSerialiserService(this.module, this.serialiserProvider.get());
  }
}
