package au.com.lordaro.torrinix.android.di;

import com.torrinix.service.manager.ManagerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerServiceProvider implements Factory<ManagerService> {
  private final ServiceModule module;

  private final Provider<f.d.b.h_2> managerProvider;

  public ManagerServiceProvider(ServiceModule module,
      Provider<f.d.b.h_2> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  public static ManagerServiceProvider create(ServiceModule module,
      Provider<f.d.b.h_2> managerProvider) {
    return new ManagerServiceProvider(module, managerProvider);
  }

  /**
   * The argument goes straight to module.managerService. A null service throws
   * NullPointerException with the message below.
   */
  public static ManagerService provideManagerService(ServiceModule module,
      f.d.b.h_2 manager) {
    return Preconditions.checkNotNull(module.managerService(manager), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * managerProvider.get() runs on every call, so that provider, not this factory, decides how long
   * the argument lives.
   */
  @Override
  public ManagerService get() {
    return provideManagerService(this.module, this.managerProvider.get());
  }
}
