/*
 * Supplies a TransitionManager obtained from AppModule.activityLauncher(). The stored module is
 * the only state: get() passes it to the static provideApplication, which calls activityLauncher()
 * on each request, caches nothing, and rejects null with NullPointerException.
 */
package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;

import au.com.lordaro.torrinix.android.TransitionManager;

import dagger.internal.Factory;

public final class ProvideApplicationFactory implements Factory<TransitionManager> {
  private final AppModule module;

  public ProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideApplicationFactory create(AppModule module) {
    return new ProvideApplicationFactory(module);
  }

  public static TransitionManager provideApplication(AppModule instance) {
    return checkNotNull(instance.activityLauncher(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TransitionManager get() {
    return provideApplication(module);
  }
}
