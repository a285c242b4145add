/*
 * Builds a DashboardRepository for Dagger from seven dependencies by calling
 * AppModule2.provideDashboardUseCase. Each dependency arrives as a Provider held in a field. get()
 * resolves all seven in a fixed order and hands the plain values, with the module, to the static
 * providePresenter, which null-checks the module's result. The constructor and create take the
 * same arguments in the same order. That order must match the module method's parameters, because
 * the call passes them by position. Nothing is cached here, so each get() yields whatever the
 * module returns for a new call.
 */
package au.com.lordaro.torrinix.android.di;

import android.content.Context;

import au.com.lordaro.torrinix.android.ObservableCache;
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.address.places.PlacesAddressService;
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import com.torrinix.service.dashboard.DashboardService;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class DashboardPresenterFactory implements Factory<DashboardRepository> {
  private final AppModule2 module;

  /**
   * Providers are stored rather than resolved values, so each dependency is fetched only when
   * get() runs, not at construction.
   */
  private final Provider<DashboardService> dashboardService;
  private final Provider<Scheduler> scheduler;
  private final Provider<CurrentUser> currentUser;
  private final Provider<SettingsStore> settingsStore;
  private final Provider<ObservableCache> observableCache;
  private final Provider<AnalyticsTracker> analytics;
  private final Provider<PlacesAddressService> addressService;

  public DashboardPresenterFactory(
          AppModule2 module,
          Provider<DashboardService> dashboardService,
          Provider<Scheduler> scheduler,
          Provider<CurrentUser> currentUser,
          Provider<SettingsStore> settingsStore,
          Provider<ObservableCache> observableCache,
          Provider<AnalyticsTracker> analytics,
          Provider<PlacesAddressService> addressService
  ) {
    this.module = module;

    this.dashboardService = dashboardService;
    this.scheduler = scheduler;
    this.currentUser = currentUser;
    this.settingsStore = settingsStore;
    this.observableCache = observableCache;
    this.analytics = analytics;
    this.addressService = addressService;
  }

  public static DashboardPresenterFactory create(
          AppModule2 module,
          Provider<DashboardService> dashboardService,
          Provider<Scheduler> scheduler,
          Provider<CurrentUser> currentUser,
          Provider<SettingsStore> settingsStore,
          Provider<ObservableCache> observableCache,
          Provider<AnalyticsTracker> analytics,
          Provider<PlacesAddressService> addressService
  ) {
    return new DashboardPresenterFactory(module, dashboardService, scheduler, currentUser,
        settingsStore, observableCache, analytics, addressService);
  }

  /**
   * Being static, it needs no factory instance. get() is one caller, passing values it has just
   * resolved.
   */
  public static DashboardRepository providePresenter(
          AppModule2 module,
          DashboardService dashboardService,
          Scheduler scheduler,
          CurrentUser currentUser,
          SettingsStore settingsStore,
          ObservableCache observableCache,
          AnalyticsTracker analytics,
          PlacesAddressService addressService
  ) {
    DashboardRepository dashboardRepository = module.provideDashboardUseCase(dashboardService,
        scheduler, currentUser, settingsStore, observableCache, analytics, addressService);
    // Turns a null from the module into a NullPointerException carrying this message instead of
    // handing null on to a consumer.
    Preconditions.checkNotNull(dashboardRepository, "Cannot return null from a non-@Nullable @Provides method");
    return dashboardRepository;
  }

  @Override
  public DashboardRepository get() {
    // The order here must stay aligned with providePresenter's parameters; all seven types differ,
    // so a swap would fail to compile rather than pass silently.
    return providePresenter(
            module,
            dashboardService.get(),
            scheduler.get(),
            currentUser.get(),
            settingsStore.get(),
            observableCache.get(),
            analytics.get(),
            addressService.get()
    );
  }
}
