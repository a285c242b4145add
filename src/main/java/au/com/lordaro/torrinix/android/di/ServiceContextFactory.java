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

/**
 * Builds the AuthRepository from twelve providers by handing their values to
 * AppModule2.provideUserRepository. The fields hold providers, not instances, so nothing is
 * resolved until get() runs.
 */
public final class ServiceContextFactory implements g.b.b<AuthRepository> {
  private final AppModule2 module;

  private final j.a.a<Context> context;
  private final j.a.a<i.a.r> scheduler;
  /**
   * Four fields share the SettingsStore type (repository, cacheStore, settingsStore, preferences).
   * Swapping any two still compiles, so each must stay bound to the same position in the
   * constructor, create, provideService and provideUserRepository.
   */
  private final j.a.a<SettingsStore> repository;
  private final j.a.a<SessionUseCase> deviceSource;
  private final j.a.a<EmployerRepository> sessionProvider;
  private final j.a.a<UserService> userService;
  private final j.a.a<SettingsStore> cacheStore;
  private final j.a.a<SettingsStore> settingsStore;
  private final j.a.a<SettingsStore> preferences;
  private final j.a.a<ManagerListSource> networkMonitor;
  private final j.a.a<i.a.g0.a<CurrentUser>> currentUserSubject;
  private final j.a.a<AnalyticsTracker> analytics;

  public ServiceContextFactory(
          AppModule2 module,
          j.a.a<Context> context,
          j.a.a<i.a.r> scheduler,
          j.a.a<SettingsStore> repository,
          j.a.a<SessionUseCase> deviceSource,
          j.a.a<EmployerRepository> sessionProvider,
          j.a.a<UserService> userService,
          j.a.a<SettingsStore> cacheStore,
          j.a.a<SettingsStore> settingsStore,
          j.a.a<SettingsStore> preferences,
          j.a.a<ManagerListSource> networkMonitor,
          j.a.a<i.a.g0.a<CurrentUser>> currentUserSubject,
          j.a.a<AnalyticsTracker> analytics
  ) {
    this.module = module;

    this.context = context;
    this.scheduler = scheduler;
    this.repository = repository;
    this.deviceSource = deviceSource;
    this.sessionProvider = sessionProvider;
    this.userService = userService;
    this.cacheStore = cacheStore;
    this.settingsStore = settingsStore;
    this.preferences = preferences;
    this.networkMonitor = networkMonitor;
    this.currentUserSubject = currentUserSubject;
    this.analytics = analytics;
  }

  public static ServiceContextFactory create(
          AppModule2 module,
          j.a.a<Context> context,
          j.a.a<i.a.r> scheduler, j.a.a<SettingsStore> repository,
          j.a.a<SessionUseCase> deviceSource,
          j.a.a<EmployerRepository> sessionProvider,
          j.a.a<UserService> userService,
          j.a.a<SettingsStore> cacheStore, j.a.a<SettingsStore> settingsStore,
          j.a.a<SettingsStore> preferences, j.a.a<ManagerListSource> networkMonitor,
          j.a.a<i.a.g0.a<CurrentUser>> currentUserSubject,
          j.a.a<AnalyticsTracker> analytics
  ) {
    return new ServiceContextFactory(module, context, scheduler, repository, deviceSource,
        sessionProvider, userService, cacheStore, settingsStore, preferences, networkMonitor,
        currentUserSubject, analytics);
  }

  /**
   * Static so a caller that already holds resolved instances can build without providers. The
   * argument order must match provideUserRepository exactly, because the compiler cannot tell the
   * four SettingsStore arguments apart.
   */
  public static AuthRepository provideService(
          AppModule2 module,
          Context context,
          i.a.r scheduler,
          SettingsStore repository,
          SessionUseCase deviceSource,
          EmployerRepository sessionProvider,
          UserService userService,
          SettingsStore cacheStore,
          SettingsStore settingsStore,
          SettingsStore preferences,
          ManagerListSource networkMonitor,
          i.a.g0.a<CurrentUser> currentUserSubject,
          AnalyticsTracker analytics
  ) {
    AuthRepository authRepository = module.provideUserRepository(
            context,
            scheduler,
            repository,
            deviceSource,
            sessionProvider,
            userService,
            cacheStore,
            settingsStore,
            preferences,
            networkMonitor,
            currentUserSubject,
            analytics
    );
    // The module method is not marked nullable, so a null result breaks the contract named in this
    // message.
    g.b.d_2.c(authRepository, "Cannot return null from a non-@Nullable @Provides method");
    return authRepository;
  }

  /**
   * This class stores no built repository. Every call asks each of the twelve providers again and
   * asks the module to build again.
   */
  @Override
  public AuthRepository get() {
    return provideService(
            module,
            context.get(),
            scheduler.get(),
            repository.get(),
            deviceSource.get(),
            sessionProvider.get(),
            userService.get(),
            cacheStore.get(),
            settingsStore.get(),
            preferences.get(),
            networkMonitor.get(),
            currentUserSubject.get(),
            analytics.get()
    );
  }
}
