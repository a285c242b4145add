/*
 * Produces an AddressSearchService by resolving five dependencies and passing them to the module's
 * provideEmployeeLocationUseCase. The constructor and create only keep the providers, and nothing
 * is resolved until get(). Each get() calls every provider once, in a fixed order, and forwards
 * the results through the static provideEmployeeForm. Every get() reaches the module again, so
 * whether the result is shared depends on the module, not on this class.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.address.places.AddressSearchService;
import au.com.lordaro.torrinix.android.address.places.PlacesAddressService;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import com.torrinix.service.employee.EmployeeService;
import io.reactivex.Scheduler;

public final class EmployeeFormFactory implements dagger.internal.Factory<AddressSearchService> {
  private final AppModule2 module;

  private final javax.inject.Provider<Scheduler> schedulerProvider;

  private final javax.inject.Provider<EmployeeService> employeeServiceProvider;

  private final javax.inject.Provider<CurrentUser> currentUserProvider;

  /**
   * Named repository here but typed SettingsStore; it fills the fourth argument of
   * provideEmployeeLocationUseCase.
   */
  private final javax.inject.Provider<SettingsStore> repositoryProvider;

  private final javax.inject.Provider<PlacesAddressService> cacheProvider;

  public EmployeeFormFactory(AppModule2 module, javax.inject.Provider<Scheduler> schedulerProvider, javax.inject.Provider<EmployeeService> employeeServiceProvider, javax.inject.Provider<CurrentUser> currentUserProvider, javax.inject.Provider<SettingsStore> repositoryProvider, javax.inject.Provider<PlacesAddressService> cacheProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.employeeServiceProvider = employeeServiceProvider;
    this.currentUserProvider = currentUserProvider;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public AddressSearchService get() {
    // The providers are called in argument order: scheduler, employee service, current user,
    // settings store, then places service. A provider that throws stops the later ones from
    // running.
    return provideEmployeeForm(
        module, schedulerProvider.get(), employeeServiceProvider.get(), currentUserProvider.get(), repositoryProvider.get(), cacheProvider.get());
  }

  public static EmployeeFormFactory create(AppModule2 module, javax.inject.Provider<Scheduler> schedulerProvider, javax.inject.Provider<EmployeeService> employeeServiceProvider, javax.inject.Provider<CurrentUser> currentUserProvider, javax.inject.Provider<SettingsStore> repositoryProvider, javax.inject.Provider<PlacesAddressService> cacheProvider) {  
    return new EmployeeFormFactory(module, schedulerProvider, employeeServiceProvider, currentUserProvider, repositoryProvider, cacheProvider);
  }

  public static AddressSearchService provideEmployeeForm(AppModule2 instance, Scheduler scheduler, EmployeeService employeeService, CurrentUser currentUser, SettingsStore repository, PlacesAddressService cache) {
    // A null from the module raises NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(instance.provideEmployeeLocationUseCase(scheduler, employeeService, currentUser, repository, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
