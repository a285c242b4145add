/*
 * Builds the AuthRepository binding for Dagger by handing twelve dependencies to
 * AppModule2.provideUserRepository. The constructor or create stores them as Providers, and they
 * are resolved only in get(). get() passes them by position to the static provideService, which
 * makes the module call and null-checks the result. Four inputs share the SettingsStore type, so
 * their relative order across the constructor, create, get() and provideService is what keeps each
 * store in its place. No result is cached, so each get() calls every provider and the module once
 * more.
 */
package au.com.lordaro.torrinix.android.di;

import android.content.Context;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.user.repository.AuthRepository;
import au.com.lordaro.torrinix.android.user.repository.SessionUseCase;
import au.com.lordaro.torrinix.android.employer.EmployerRepository;
import au.com.lordaro.torrinix.android.manager.list.ManagerListSource;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import com.torrinix.service.user.UserService;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import io.reactivex.subjects.BehaviorSubject;

public final class ServiceContextFactory implements Factory<AuthRepository> {
  private final AppModule2 module;

  /**
   * Context and Scheduler are resolved first in get(), matching the module's first two parameters.
   */
  private final Provider<Context> context;
  private final Provider<Scheduler> scheduler;
  /**
   * Four fields share the SettingsStore type (objectStore, appStore, memoryStore, userStore).
   * Swapping any two still compiles, so each must stay bound to the same position in the
   * constructor, create, provideService and provideUserRepository.
   */
  private final Provider<SettingsStore> objectStore;
  /**
   * Passed fourth to the module, directly after objectStore.
   */
  private final Provider<SessionUseCase> sessionRepository;
  private final Provider<EmployerRepository> employerRepository;
  private final Provider<UserService> userService;
  /**
   * The remaining three stores sit together after userService, ordered appStore, memoryStore,
   * userStore in every signature here.
   */
  private final Provider<SettingsStore> appStore;
  private final Provider<SettingsStore> memoryStore;
  private final Provider<SettingsStore> userStore;
  private final Provider<ManagerListSource> managerRepository;
  /**
   * Provides the BehaviorSubject itself, so the module receives the subject rather than a single
   * CurrentUser value.
   */
  private final Provider<BehaviorSubject<CurrentUser>> currentUserSubject;
  private final Provider<AnalyticsTracker> analytics;

  public ServiceContextFactory(
          AppModule2 module,
          Provider<Context> context,
          Provider<Scheduler> scheduler,
          Provider<SettingsStore> objectStore,
          Provider<SessionUseCase> sessionRepository,
          Provider<EmployerRepository> employerRepository,
          Provider<UserService> userService,
          Provider<SettingsStore> appStore,
          Provider<SettingsStore> memoryStore,
          Provider<SettingsStore> userStore,
          Provider<ManagerListSource> managerRepository,
          Provider<BehaviorSubject<CurrentUser>> currentUserSubject,
          Provider<AnalyticsTracker> analytics
  ) {
    this.module = module;

    this.context = context;
    this.scheduler = scheduler;
    this.objectStore = objectStore;
    this.sessionRepository = sessionRepository;
    this.employerRepository = employerRepository;
    this.userService = userService;
    this.appStore = appStore;
    this.memoryStore = memoryStore;
    this.userStore = userStore;
    this.managerRepository = managerRepository;
    this.currentUserSubject = currentUserSubject;
    this.analytics = analytics;
  }

  /**
   * Some parameters share a line here, but the order matches the constructor exactly, including
   * objectStore right after scheduler.
   */
  public static ServiceContextFactory create(
          AppModule2 module,
          Provider<Context> context,
          Provider<Scheduler> scheduler, Provider<SettingsStore> objectStore,
          Provider<SessionUseCase> sessionRepository,
          Provider<EmployerRepository> employerRepository,
          Provider<UserService> userService,
          Provider<SettingsStore> appStore, Provider<SettingsStore> memoryStore,
          Provider<SettingsStore> userStore, Provider<ManagerListSource> managerRepository,
          Provider<BehaviorSubject<CurrentUser>> currentUserSubject,
          Provider<AnalyticsTracker> analytics
  ) {
    return new ServiceContextFactory(module, context, scheduler, objectStore, sessionRepository,
        employerRepository, userService, appStore, memoryStore, userStore, managerRepository,
        currentUserSubject, analytics);
  }

  /**
   * Static, so it needs no factory instance, and every argument must already be resolved. Counting
   * the arguments after module from 1, the SettingsStore ones are 3, 7, 8 and 9.
   */
  public static AuthRepository provideService(
          AppModule2 module,
          Context context,
          Scheduler scheduler,
          SettingsStore objectStore,
          SessionUseCase sessionRepository,
          EmployerRepository employerRepository,
          UserService userService,
          SettingsStore appStore,
          SettingsStore memoryStore,
          SettingsStore userStore,
          ManagerListSource managerRepository,
          BehaviorSubject<CurrentUser> currentUserSubject,
          AnalyticsTracker analytics
  ) {
    // The call is laid out one argument per line, in the same order as this method's parameters.
    AuthRepository authRepository = module.provideUserRepository(
            context,
            scheduler,
            objectStore,
            sessionRepository,
            employerRepository,
            userService,
            appStore,
            memoryStore,
            userStore,
            managerRepository,
            currentUserSubject,
            analytics
    );
    // A null AuthRepository from the module throws NullPointerException with this message instead
    // of being returned.
    Preconditions.checkNotNull(authRepository, "Cannot return null from a non-@Nullable @Provides method");
    return authRepository;
  }

  @Override
  public AuthRepository get() {
    // Each provider is called once per get(), in field order; the three trailing store providers
    // are read after userService.get().
    return provideService(
            module,
            context.get(),
            scheduler.get(),
            objectStore.get(),
            sessionRepository.get(),
            employerRepository.get(),
            userService.get(),
            appStore.get(),
            memoryStore.get(),
            userStore.get(),
            managerRepository.get(),
            currentUserSubject.get(),
            analytics.get()
    );
  }
}
