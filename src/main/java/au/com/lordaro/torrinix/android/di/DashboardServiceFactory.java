/*
 * Builds the DashboardService by resolving a TorrinixApi from apiClientProvider and passing it to
 * the ServiceModule's dashboardService method. create and the constructor only store the two
 * inputs, and the work happens on each get().
 */
package au.com.lordaro.torrinix.android.di;

import com.torrinix.service.dashboard.DashboardService;
import app.network.api.TorrinixApi;

public final class DashboardServiceFactory implements dagger.internal.Factory<DashboardService> {
  private final ServiceModule module;

  private final javax.inject.Provider<TorrinixApi> apiClientProvider;

  public DashboardServiceFactory(ServiceModule module, javax.inject.Provider<TorrinixApi> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public DashboardService get() {
    return provideDashboardService(module, apiClientProvider.get());
  }

  public static DashboardServiceFactory create(ServiceModule module, javax.inject.Provider<TorrinixApi> apiClientProvider) {  
    return new DashboardServiceFactory(module, apiClientProvider);
  }

  /**
   * Static, so code that already holds a module and a client can obtain the service without
   * building a factory; a null result throws NullPointerException with the message below.
   */
  public static DashboardService provideDashboardService(ServiceModule instance, TorrinixApi apiClient) {
    return dagger.internal.Preconditions.checkNotNull(instance.dashboardService(apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
