/*
 * Builds the ManagerListSource for injection from an AppModule2 and five providers. Construction
 * only stores the module and the providers, and nothing is resolved until get(). Each get() asks
 * every provider once, in argument order, and hands the values to the static
 * provideManagerViewModel. That method forwards them to provideManagerRepository and throws
 * NullPointerException if the module returns null.
 */
package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;

import au.com.lordaro.torrinix.android.ObservableCache;
import au.com.lordaro.torrinix.android.manager.list.ManagerListSource;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import com.torrinix.service.manager.ManagerService;

import dagger.internal.Factory;

import javax.inject.Provider;
import io.reactivex.Scheduler;
import io.reactivex.subjects.BehaviorSubject;

public final class ProvideManagerViewModelFactory implements Factory<ManagerListSource> {
  private final AppModule2 module;

  private final Provider<ManagerService> managerServiceProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<ObservableCache> appProvider;

  /**
   * Supplies the BehaviorSubject of CurrentUser itself rather than a current user value, so the
   * built source receives the subject.
   */
  private final Provider<BehaviorSubject<CurrentUser>> currentUserProvider;

  private final Provider<SettingsStore> sessionManagerProvider;

  public ProvideManagerViewModelFactory(AppModule2 module,
      Provider<ManagerService> managerServiceProvider,
      Provider<Scheduler> schedulerProvider, Provider<ObservableCache> appProvider,
      Provider<BehaviorSubject<CurrentUser>> currentUserProvider,
      Provider<SettingsStore> sessionManagerProvider) {
    this.module = module;
    this.managerServiceProvider = managerServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.appProvider = appProvider;
    this.currentUserProvider = currentUserProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static ProvideManagerViewModelFactory create(AppModule2 module,
      Provider<ManagerService> managerServiceProvider,
      Provider<Scheduler> schedulerProvider, Provider<ObservableCache> appProvider,
      Provider<BehaviorSubject<CurrentUser>> currentUserProvider,
      Provider<SettingsStore> sessionManagerProvider) {
    return new ProvideManagerViewModelFactory(module, managerServiceProvider, schedulerProvider, appProvider, currentUserProvider, sessionManagerProvider);
  }

  public static ManagerListSource provideManagerViewModel(AppModule2 instance,
      ManagerService managerService, Scheduler scheduler, ObservableCache appState,
      BehaviorSubject<CurrentUser> userStore, SettingsStore sessionManager) {
    // Arguments pass through unchanged in the order service, scheduler, ObservableCache, user
    // subject, SettingsStore, matching the parameter list of provideManagerRepository.
    return checkNotNull(instance.provideManagerRepository(managerService, scheduler, appState, userStore, sessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ManagerListSource get() {
    // Java evaluates these provider calls left to right, so if one provider throws, the providers
    // after it are never asked.
    return provideManagerViewModel(module, managerServiceProvider.get(), schedulerProvider.get(), appProvider.get(), currentUserProvider.get(), sessionManagerProvider.get());
  }
}
