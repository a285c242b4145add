/*
 * Provides an ObservableCache taken from AppModule.serviceFactory(). get() forwards the stored
 * module to the static provideAppState, which calls serviceFactory() with no arguments on every
 * call and throws NullPointerException if it returns null.
 */
package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;

import au.com.lordaro.torrinix.android.ObservableCache;

import dagger.internal.Factory;

public final class ProvideAppStateFactory implements Factory<ObservableCache> {
  private final AppModule module;

  public ProvideAppStateFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideAppStateFactory create(AppModule module) {
    return new ProvideAppStateFactory(module);
  }

  public static ObservableCache provideAppState(AppModule instance) {
    return checkNotNull(instance.serviceFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ObservableCache get() {
    return provideAppState(module);
  }
}
