/*
 * Exposes the Android Context held by AppModule to injection. get() delegates to the static
 * provideContext, which reads instance.context() on each call and throws NullPointerException
 * instead of handing out a null Context.
 */
package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import dagger.internal.Factory;

public final class ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  public ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideContextFactory create(AppModule module) {
    return new ProvideContextFactory(module);
  }

  public static Context provideContext(AppModule instance) {
    return checkNotNull(instance.context(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
