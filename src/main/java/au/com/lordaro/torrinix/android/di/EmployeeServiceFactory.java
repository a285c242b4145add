package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.core.api.ApiClient;
import app.network.api.PersonalDetailsApi;

import com.torrinix.service.employee.EmployeeService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies EmployeeService from the ServiceModule, an ApiClient and a PersonalDetailsApi.
 */
public final class EmployeeServiceFactory implements Factory<EmployeeService> {
  private final ServiceModule module;

  private final Provider<ApiClient> clientProvider;

  private final Provider<PersonalDetailsApi> tokenProvider;

  public EmployeeServiceFactory(ServiceModule module, Provider<ApiClient> clientProvider,
      Provider<PersonalDetailsApi> tokenProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.tokenProvider = tokenProvider;
  }

  public static EmployeeServiceFactory create(ServiceModule module,
      Provider<ApiClient> clientProvider,
      Provider<PersonalDetailsApi> tokenProvider) {
    return new EmployeeServiceFactory(module, clientProvider, tokenProvider);
  }

  /**
   * The client and token go to employeeService in that order. A null service throws
   * NullPointerException.
   */
  public static EmployeeService provideEmployeeService(ServiceModule instance,
      ApiClient client, PersonalDetailsApi token) {
    return checkNotNull(instance.employeeService(client, token), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Both providers are queried on every call, so no instance is cached here.
   */
  @Override
  public EmployeeService get() {
    return provideEmployeeService(module, clientProvider.get(), tokenProvider.get());
  }
}
