package au.com.lordaro.torrinix.android.di;

import android.content.Context;

import au.com.lordaro.torrinix.android.ObservableCache;
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.address.places.PlacesAddressService;
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import com.torrinix.service.dashboard.DashboardService;

/**
 * Builds a DashboardRepository through AppModule2.provideDashboardUseCase from seven providers. A
 * PlacesAddressService is among them, so that service must be resolvable wherever this factory is
 * used.
 */
public final class DashboardPresenterFactory implements g.b.b<DashboardRepository> {
  private final AppModule2 module;

  private final j.a.a<DashboardService> dashboardService;
  private final j.a.a<i.a.r> scheduler;
  private final j.a.a<CurrentUser> currentUser;
  private final j.a.a<SettingsStore> settingsStore;
  private final j.a.a<ObservableCache> observableCache;
  private final j.a.a<AnalyticsTracker> analytics;
  private final j.a.a<PlacesAddressService> addressService;

  public DashboardPresenterFactory(
          AppModule2 module,
          j.a.a<DashboardService> dashboardService,
          j.a.a<i.a.r> scheduler,
          j.a.a<CurrentUser> currentUser,
          j.a.a<SettingsStore> settingsStore,
          j.a.a<ObservableCache> observableCache,
          j.a.a<AnalyticsTracker> analytics,
          j.a.a<PlacesAddressService> addressService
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
          j.a.a<DashboardService> dashboardService,
          j.a.a<i.a.r> scheduler,
          j.a.a<CurrentUser> currentUser,
          j.a.a<SettingsStore> settingsStore,
          j.a.a<ObservableCache> observableCache,
          j.a.a<AnalyticsTracker> analytics,
          j.a.a<PlacesAddressService> addressService
  ) {
    return new DashboardPresenterFactory(module, dashboardService, scheduler, currentUser,
        settingsStore, observableCache, analytics, addressService);
  }

  public static DashboardRepository providePresenter(
          AppModule2 module,
          DashboardService dashboardService,
          i.a.r scheduler,
          CurrentUser currentUser,
          SettingsStore settingsStore,
          ObservableCache observableCache,
          AnalyticsTracker analytics,
          PlacesAddressService addressService
  ) {
    DashboardRepository dashboardRepository = module.provideDashboardUseCase(dashboardService,
        scheduler, currentUser, settingsStore, observableCache, analytics, addressService);
    g.b.d_2.c(dashboardRepository, "Cannot return null from a non-@Nullable @Provides method");
    return dashboardRepository;
  }

  /**
   * Every call re-reads all seven providers, including currentUser. The CurrentUser used is
   * whatever that provider yields at call time, not at construction.
   */
  @Override
  public DashboardRepository get() {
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
