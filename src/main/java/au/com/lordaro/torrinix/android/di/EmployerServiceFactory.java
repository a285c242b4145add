/*
 * Injection factory for EmployerService. An instance keeps a ServiceModule and a TorrinixApi
 * provider, and each get() call asks the provider for an api and delegates to the static
 * provideEmployerService, where the module builds the service.
 */
package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;


import com.torrinix.service.employer.EmployerService;

import dagger.internal.Factory;

import javax.inject.Provider;
import app.network.api.TorrinixApi;

public final class EmployerServiceFactory implements Factory<EmployerService> {
  private final ServiceModule module;

  private final Provider<TorrinixApi> clientProvider;

  public EmployerServiceFactory(ServiceModule module, Provider<TorrinixApi> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  /**
   * Static creator with the same effect as the constructor; it stores both arguments without
   * checking them for null.
   */
  public static EmployerServiceFactory create(ServiceModule module,
      Provider<TorrinixApi> clientProvider) {
    return new EmployerServiceFactory(module, clientProvider);
  }

  /**
   * Only the TorrinixApi is needed here. A null service from employerService throws
   * NullPointerException.
   */
  public static EmployerService provideEmployerService(ServiceModule instance,
      TorrinixApi client) {
    return checkNotNull(instance.employerService(client), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EmployerService get() {
    return provideEmployerService(module, clientProvider.get());
  }
}
