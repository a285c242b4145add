/*
 * Assembles an EmployerRepository from seven provided dependencies by forwarding them to the
 * module's provideEmployerRepository. The factory holds one Provider per dependency and resolves
 * all of them on every get(). It passes the results by position through the static
 * provideEmployerForm, which rejects a null result. Unlike EmployeeFormFactory, the current user
 * arrives as a BehaviorSubject of CurrentUser, so the module receives a stream of users rather
 * than one resolved CurrentUser.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.ObservableCache;
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository;
import au.com.lordaro.torrinix.android.employer.EmployerRepository;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import com.torrinix.service.employer.EmployerService;
import io.reactivex.Scheduler;
import io.reactivex.subjects.BehaviorSubject;

public final class EmployerFormFactory implements dagger.internal.Factory<EmployerRepository> {
  private final AppModule2 module;

  private final javax.inject.Provider<EmployerService> employerServiceProvider;

  private final javax.inject.Provider<Scheduler> schedulerProvider;

  private final javax.inject.Provider<BehaviorSubject<CurrentUser>> currentUserSubjectProvider;

  /**
   * Two fields share the SettingsStore type, so the compiler cannot catch them being swapped.
   * Primary always goes to the fourth module argument and secondary to the fifth.
   */
  private final javax.inject.Provider<SettingsStore> primaryRepositoryProvider;

  private final javax.inject.Provider<SettingsStore> secondaryRepositoryProvider;

  private final javax.inject.Provider<ObservableCache> helperProvider;

  private final javax.inject.Provider<DashboardRepository> validatorProvider;

  /**
   * Keeps each provider without calling it, so no dependency is built when the factory is made.
   */
  public EmployerFormFactory(AppModule2 module, javax.inject.Provider<EmployerService> employerServiceProvider, javax.inject.Provider<Scheduler> schedulerProvider, javax.inject.Provider<BehaviorSubject<CurrentUser>> currentUserSubjectProvider, javax.inject.Provider<SettingsStore> primaryRepositoryProvider, javax.inject.Provider<SettingsStore> secondaryRepositoryProvider, javax.inject.Provider<ObservableCache> helperProvider, javax.inject.Provider<DashboardRepository> validatorProvider) {
    this.module = module;
    this.employerServiceProvider = employerServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.currentUserSubjectProvider = currentUserSubjectProvider;
    this.primaryRepositoryProvider = primaryRepositoryProvider;
    this.secondaryRepositoryProvider = secondaryRepositoryProvider;
    this.helperProvider = helperProvider;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public EmployerRepository get() {
    // Resolution follows the argument list, from the employer service first to the validator last.
    // A provider that throws leaves the later ones unresolved.
    return provideEmployerForm(
        module, employerServiceProvider.get(), schedulerProvider.get(), currentUserSubjectProvider.get(), primaryRepositoryProvider.get(), secondaryRepositoryProvider.get(), helperProvider.get(), validatorProvider.get());
  }

  public static EmployerFormFactory create(AppModule2 module, javax.inject.Provider<EmployerService> employerServiceProvider, javax.inject.Provider<Scheduler> schedulerProvider, javax.inject.Provider<BehaviorSubject<CurrentUser>> currentUserSubjectProvider, javax.inject.Provider<SettingsStore> primaryRepositoryProvider, javax.inject.Provider<SettingsStore> secondaryRepositoryProvider, javax.inject.Provider<ObservableCache> helperProvider, javax.inject.Provider<DashboardRepository> validatorProvider) {  
    return new EmployerFormFactory(module, employerServiceProvider, schedulerProvider, currentUserSubjectProvider, primaryRepositoryProvider, secondaryRepositoryProvider, helperProvider, validatorProvider);
  }

  /**
   * Argument order here must match provideEmployerRepository exactly, because primaryRepository
   * and secondaryRepository are interchangeable to the compiler. A null result throws
   * NullPointerException.
   */
  public static EmployerRepository provideEmployerForm(AppModule2 instance, EmployerService employerService, Scheduler scheduler, BehaviorSubject<CurrentUser> currentUserSubject, SettingsStore primaryRepository, SettingsStore secondaryRepository, ObservableCache helper, DashboardRepository validator) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideEmployerRepository(employerService, scheduler, currentUserSubject, primaryRepository, secondaryRepository, helper, validator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
