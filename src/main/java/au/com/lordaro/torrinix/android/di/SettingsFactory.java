/*
 * Gives Dagger an AppUpdateRepository by calling AppModule2.provideDeviceInfoRepository with a
 * Context, a Scheduler and an AnalyticsTracker. The three inputs are held as Providers and
 * resolved only when get() runs. get() forwards them, with the module, to the static
 * provideSettings, which rejects a null result. Nothing is cached here, so each get() calls the
 * module again.
 */
package au.com.lordaro.torrinix.android.di;

import android.content.Context;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.appupdate.AppUpdateRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class SettingsFactory implements Factory<AppUpdateRepository> {
  private final AppModule2 module;

  private final Provider<Context> context;
  /**
   * The Scheduler is passed second, between Context and AnalyticsTracker, matching the module's
   * parameter order.
   */
  private final Provider<Scheduler> scheduler;
  private final Provider<AnalyticsTracker> analytics;

  public SettingsFactory(
          AppModule2 module,
          Provider<Context> context,
          Provider<Scheduler> scheduler,
          Provider<AnalyticsTracker> analytics
  ) {
    this.module = module;

    this.context = context;
    this.scheduler = scheduler;
    this.analytics = analytics;
  }

  public static SettingsFactory create(
          AppModule2 module,
          Provider<Context> context,
          Provider<Scheduler> scheduler,
          Provider<AnalyticsTracker> analytics
  ) {
    return new SettingsFactory(module, context, scheduler, analytics);
  }

  public static AppUpdateRepository provideSettings(
          AppModule2 module,
          Context context,
          Scheduler scheduler,
          AnalyticsTracker analytics
  ) {
    AppUpdateRepository appUpdateRepository =
            module.provideDeviceInfoRepository(context, scheduler, analytics);
    // A null from the module becomes a NullPointerException with this message.
    Preconditions.checkNotNull(appUpdateRepository, "Cannot return null from a non-@Nullable @Provides method");
    return appUpdateRepository;
  }

  @Override
  public AppUpdateRepository get() {
    return provideSettings(
            module,
            context.get(),
            scheduler.get(),
            analytics.get()
    );
  }
}
