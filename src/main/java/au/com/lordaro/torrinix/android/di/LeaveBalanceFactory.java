package au.com.lordaro.torrinix.android.di;

import android.content.Context;

import au.com.lordaro.torrinix.android.address.places.PlacesAddressService;
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.storage.SettingsStore;

/**
 * A creator
 * of {@link PlacesAddressService}s.
 */
public final class LeaveBalanceFactory implements g.b.b<PlacesAddressService> {
  private final AppModule2 module;

  private final j.a.a<Context> context;
  private final j.a.a<i.a.r> scheduler;
  private final j.a.a<AnalyticsTracker> analytics;
  private final j.a.a<SettingsStore> settingsStore;

  public LeaveBalanceFactory(
      AppModule2 module,
      j.a.a<Context> context,
      j.a.a<i.a.r> scheduler,
      j.a.a<AnalyticsTracker> analytics,
      j.a.a<SettingsStore> settingsStore
  ) {
    this.module = module;

    this.context = context;
    this.scheduler = scheduler;
    this.analytics = analytics;
    this.settingsStore = settingsStore;
  }

  public static LeaveBalanceFactory create(
      AppModule2 module,
      j.a.a<Context> context,
      j.a.a<i.a.r> scheduler,
      j.a.a<AnalyticsTracker> analytics,
      j.a.a<SettingsStore> settingsStore
  ) {
    return new LeaveBalanceFactory(module, context, scheduler, analytics, settingsStore);
  }

  /**
   * Returns a PlacesAddressService from provideRegionRepository. Here analytics comes before
   * settingsStore, unlike other factories in this package, so keep this order when editing the
   * call.
   */
  public static PlacesAddressService provideLeaveBalance(
      AppModule2 module,
      Context context,
      i.a.r scheduler,
      AnalyticsTracker analytics,
      SettingsStore settingsStore
  ) {
    PlacesAddressService placesAddressService =
        module.provideRegionRepository(context, scheduler, analytics, settingsStore);
    g.b.d_2.c(placesAddressService, "Cannot return null from a non-@Nullable @Provides method");
    return placesAddressService;
  }

  /**
   * Each call resolves all four providers again and asks the module to build again. No instance is
   * kept here.
   */
  @Override
  public PlacesAddressService get() {
    return provideLeaveBalance(
        module,
        context.get(),
        scheduler.get(),
        analytics.get(),
        settingsStore.get()
    );
  }
}
