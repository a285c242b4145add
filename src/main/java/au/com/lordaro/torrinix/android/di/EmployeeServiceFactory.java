/*
 * Builds EmployeeService instances for injection. On every call, get() asks its two providers
 * again for a TorrinixApi and a PersonalDetailsApi, then passes them with the stored ServiceModule
 * to the static provideEmployeeService. That method calls employeeService and throws
 * NullPointerException if it returns null. Callers that already hold the values can call the
 * static method directly.
 */
package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.network.api.PersonalDetailsApi;

import com.torrinix.service.employee.EmployeeService;

import dagger.internal.Factory;

import javax.inject.Provider;
import app.network.api.TorrinixApi;

/**
 * Supplies EmployeeService from the ServiceModule, an TorrinixApi and a PersonalDetailsApi.
 */
public final class EmployeeServiceFactory implements Factory<EmployeeService> {
  private final ServiceModule module;

  private final Provider<TorrinixApi> clientProvider;

  private final Provider<PersonalDetailsApi> tokenProvider;

  public EmployeeServiceFactory(ServiceModule module, Provider<TorrinixApi> clientProvider,
      Provider<PersonalDetailsApi> tokenProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.tokenProvider = tokenProvider;
  }

  public static EmployeeServiceFactory create(ServiceModule module,
      Provider<TorrinixApi> clientProvider,
      Provider<PersonalDetailsApi> tokenProvider) {
    return new EmployeeServiceFactory(module, clientProvider, tokenProvider);
  }

  public static EmployeeService provideEmployeeService(ServiceModule instance,
      TorrinixApi client, PersonalDetailsApi token) {
    // Argument order matters: the TorrinixApi goes first and the PersonalDetailsApi second,
    // matching employeeService(client, token).
    return checkNotNull(instance.employeeService(client, token), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EmployeeService get() {
    return provideEmployeeService(module, clientProvider.get(), tokenProvider.get());
  }
}
