/*
 * Supplies an ObjectRepository built by RepositoryModule.objectRepository from a Repository and a
 * Serialiser. An instance keeps the module and two providers. On every call, get() resolves the
 * Repository first and the Serialiser second, then delegates to the static provideStore, which
 * rejects a null result with NullPointerException.
 */
package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;

import au.com.lordaro.torrinix.android.serialiser.Serialiser;
import au.com.lordaro.torrinix.android.storage.ObjectRepository;
import au.com.lordaro.torrinix.android.storage.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideStoreFactory implements Factory<ObjectRepository> {
  private final RepositoryModule module;

  /**
   * Supplies the Repository that provideStore passes as keyStore, the first argument to
   * objectRepository.
   */
  private final Provider<Repository> keyProvider;

  private final Provider<Serialiser> serialiserProvider;

  public ProvideStoreFactory(RepositoryModule module, Provider<Repository> keyProvider,
      Provider<Serialiser> serialiserProvider) {
    this.module = module;
    this.keyProvider = keyProvider;
    this.serialiserProvider = serialiserProvider;
  }

  public static ProvideStoreFactory create(RepositoryModule module,
      Provider<Repository> keyProvider, Provider<Serialiser> serialiserProvider) {
    return new ProvideStoreFactory(module, keyProvider, serialiserProvider);
  }

  public static ObjectRepository provideStore(RepositoryModule instance, Repository keyStore,
      Serialiser serialiser) {
    // The Repository must come before the Serialiser here; that is the order objectRepository is
    // called with.
    return checkNotNull(instance.objectRepository(keyStore, serialiser), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ObjectRepository get() {
    return provideStore(module, keyProvider.get(), serialiserProvider.get());
  }
}
