/*
 * Supplies an Android Handler taken from AppModule.handler(); get() forwards to the static
 * provideHandler, which throws NullPointerException if the result is null.
 */
package au.com.lordaro.torrinix.android.di;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerProvider implements Factory<Handler> {
  private final AppModule module;

  public HandlerProvider(AppModule module) {
    this.module = module;
  }

  public static HandlerProvider create(AppModule module) {
    return new HandlerProvider(module);
  }

  public static Handler provideHandler(AppModule module) {
    return Preconditions.checkNotNull(module.handler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Handler get() {
    // No Handler is stored here, so each get() call returns whatever handler() gives at that
    // moment.
    return provideHandler(this.module);
  }
}
