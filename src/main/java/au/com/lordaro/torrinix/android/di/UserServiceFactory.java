/*
 * Supplies UserService to Dagger from ServiceModule.userService, which takes no arguments, so the
 * factory holds only the module. get() delegates to the static provideUserService, which throws
 * NullPointerException if the module returns null. Nothing is cached, so each get() calls the
 * module again.
 */
package au.com.lordaro.torrinix.android.di;

import com.torrinix.service.user.UserService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserServiceFactory implements Factory<UserService> {
  private final ServiceModule module;

  public UserServiceFactory(ServiceModule module) {
    this.module = module;
  }

  public static UserServiceFactory create(ServiceModule module) {
    return new UserServiceFactory(module);
  }

  public static UserService provideUserService(ServiceModule module) {
    UserService userService = module.userService();
    Preconditions.checkNotNull(userService, "Cannot return null from a non-@Nullable @Provides method");
    return userService;
  }

  @Override
  public UserService get() {
    return provideUserService(module);
  }
}
