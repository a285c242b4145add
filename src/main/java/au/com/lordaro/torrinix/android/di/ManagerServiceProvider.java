/*
 * Supplies a ManagerService by passing a TorrinixApi to ServiceModule.managerService. On each
 * get() the API is fetched from the provider field and handed to the static provideManagerService,
 * which null-checks what the module returns.
 */
package au.com.lordaro.torrinix.android.di;

import com.torrinix.service.manager.ManagerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import app.network.api.TorrinixApi;

public final class ManagerServiceProvider implements Factory<ManagerService> {
  private final ServiceModule module;

  /**
   * Yields the TorrinixApi that becomes the only argument to managerService.
   */
  private final Provider<TorrinixApi> managerProvider;

  public ManagerServiceProvider(ServiceModule module,
      Provider<TorrinixApi> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  public static ManagerServiceProvider create(ServiceModule module,
      Provider<TorrinixApi> managerProvider) {
    return new ManagerServiceProvider(module, managerProvider);
  }

  public static ManagerService provideManagerService(ServiceModule module,
      TorrinixApi manager) {
    return Preconditions.checkNotNull(module.managerService(manager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ManagerService get() {
    return provideManagerService(this.module, this.managerProvider.get());
  }
}
