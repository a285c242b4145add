/*
 * Supplies a Navigator by calling AppModule.appNavigator with a TransitionManager taken from an
 * injected provider. Callers either build an instance through create and call get, or call
 * provideConfig directly with a resolved TransitionManager. Both paths go through the same null
 * check.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.TransitionManager;
import au.com.lordaro.torrinix.android.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigProvider implements Factory<Navigator> {
  private final AppModule module;

  private final Provider<TransitionManager> transitionManagerProvider;

  public ConfigProvider(AppModule module,
      Provider<TransitionManager> transitionManagerProvider) {
    this.module = module;
    this.transitionManagerProvider = transitionManagerProvider;
  }

  public static ConfigProvider create(AppModule module,
      Provider<TransitionManager> transitionManagerProvider) {
    return new ConfigProvider(module, transitionManagerProvider);
  }

  public static Navigator provideConfig(AppModule module,
      TransitionManager transitionManager) {
    return Preconditions.checkNotNull(module.appNavigator(transitionManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Navigator get() {
    // A TransitionManager is fetched from the provider on every call and nothing is stored, so
    // each get() runs appNavigator again.
    return provideConfig(this.module, this.transitionManagerProvider.get());
  }
}
