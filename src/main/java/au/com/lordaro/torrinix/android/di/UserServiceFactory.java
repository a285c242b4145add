package au.com.lordaro.torrinix.android.di;

import com.torrinix.service.user.UserService;

public final class UserServiceFactory implements g.b.b<UserService> {
  private final ServiceModule module;

  public UserServiceFactory(ServiceModule module) {
    this.module = module;
  }

  public static UserServiceFactory create(ServiceModule module) {
    return new UserServiceFactory(module);
  }

  public static UserService provideUserService(ServiceModule module) {
    UserService userService = module.userService();
    g.b.d_2.c(userService, "Cannot return null from a non-@Nullable @Provides method");
    return userService;
  }

  @Override
  public UserService get() {
    return provideUserService(module);
  }
}
