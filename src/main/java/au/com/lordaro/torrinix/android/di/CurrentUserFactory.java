/*
 * Supplies CurrentUser from AppModule.currentUser(), which takes no inputs, so the factory holds
 * only the module and has no provider fields.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CurrentUserFactory implements Factory<CurrentUser> {
  private final AppModule module;

  public CurrentUserFactory(AppModule module) {
    this.module = module;
  }

  public static CurrentUserFactory create(AppModule module) {
    return new CurrentUserFactory(module);
  }

  public static CurrentUser provideCurrentUser(AppModule module) {
    // If currentUser() returns null, a NullPointerException is thrown here instead of the null
    // reaching the injected code.
    return Preconditions.checkNotNull(module.currentUser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CurrentUser get() {
    return provideCurrentUser(this.module);
  }
}
