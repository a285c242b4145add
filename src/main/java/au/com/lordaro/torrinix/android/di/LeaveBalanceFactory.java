/*
 * Lets Dagger obtain a PlacesAddressService by calling AppModule2.providePlacesToAddressRepository
 * with a Context, a Scheduler, an AnalyticsTracker and a SettingsStore. The four inputs are held
 * as Providers and resolved only inside get(). get() then calls the static provideLeaveBalance,
 * which null-checks the module's result. Nothing is cached, so every get() call invokes the module
 * again.
 */
package au.com.lordaro.torrinix.android.di;

import android.content.Context;

import au.com.lordaro.torrinix.android.address.places.PlacesAddressService;
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * A creator
 * of {@link PlacesAddressService}s.
 */
public final class LeaveBalanceFactory implements Factory<PlacesAddressService> {
  private final AppModule2 module;

  /**
   * Each Provider is called once per get(), in field order: context, scheduler, analytics,
   * settingsStore.
   */
  private final Provider<Context> context;
  private final Provider<Scheduler> scheduler;
  private final Provider<AnalyticsTracker> analytics;
  private final Provider<SettingsStore> settingsStore;

  public LeaveBalanceFactory(
      AppModule2 module,
      Provider<Context> context,
      Provider<Scheduler> scheduler,
      Provider<AnalyticsTracker> analytics,
      Provider<SettingsStore> settingsStore
  ) {
    this.module = module;

    this.context = context;
    this.scheduler = scheduler;
    this.analytics = analytics;
    this.settingsStore = settingsStore;
  }

  /**
   * Equivalent to the constructor; both take the dependencies in the same order as
   * provideLeaveBalance.
   */
  public static LeaveBalanceFactory create(
      AppModule2 module,
      Provider<Context> context,
      Provider<Scheduler> scheduler,
      Provider<AnalyticsTracker> analytics,
      Provider<SettingsStore> settingsStore
  ) {
    return new LeaveBalanceFactory(module, context, scheduler, analytics, settingsStore);
  }

  /**
   * Returns a PlacesAddressService from providePlacesToAddressRepository. Here analytics comes before
   * settingsStore, unlike other factories in this package, so keep this order when editing the
   * call.
   */
  public static PlacesAddressService provideLeaveBalance(
      AppModule2 module,
      Context context,
      Scheduler scheduler,
      AnalyticsTracker analytics,
      SettingsStore settingsStore
  ) {
    PlacesAddressService placesAddressService =
        module.providePlacesToAddressRepository(context, scheduler, analytics, settingsStore);
    // Throws NullPointerException with this message if the module returns null.
    Preconditions.checkNotNull(placesAddressService, "Cannot return null from a non-@Nullable @Provides method");
    return placesAddressService;
  }

  @Override
  public PlacesAddressService get() {
    // Resolving happens here, at request time, so a failing Provider surfaces from get() rather
    // than from construction.
    return provideLeaveBalance(
        module,
        context.get(),
        scheduler.get(),
        analytics.get(),
        settingsStore.get()
    );
  }
}
