/*
 * Supplies the Serialiser from RepositoryModule.serializer(), which needs no inputs; get()
 * delegates to the static provideSerialiser, so both paths apply the same null check.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.serialiser.Serialiser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SerialiserProvider implements Factory<Serialiser> {
  private final RepositoryModule module;

  public SerialiserProvider(RepositoryModule module) {
    this.module = module;
  }

  public static SerialiserProvider create(RepositoryModule module) {
    return new SerialiserProvider(module);
  }

  public static Serialiser provideSerialiser(RepositoryModule module) {
    // ContextServiceProvider and SerialiserServiceProvider each take a Provider<Serialiser>, and
    // this factory's type satisfies that.
    return Preconditions.checkNotNull(module.serializer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Serialiser get() {
    return provideSerialiser(this.module);
  }
}
