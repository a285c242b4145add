package au.com.lordaro.torrinix.android.di;

import android.content.Context;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.appupdate.AppUpdateRepository;

public final class SettingsFactory implements g.b.b<AppUpdateRepository> {
  private final AppModule2 module;

  private final j.a.a<Context> context;
  private final j.a.a<i.a.r> scheduler;
  private final j.a.a<AnalyticsTracker> analytics;

  public SettingsFactory(
          AppModule2 module,
          j.a.a<Context> context,
          j.a.a<i.a.r> scheduler,
          j.a.a<AnalyticsTracker> analytics
  ) {
    this.module = module;

    this.context = context;
    this.scheduler = scheduler;
    this.analytics = analytics;
  }

  public static SettingsFactory create(
          AppModule2 module,
          j.a.a<Context> context,
          j.a.a<i.a.r> scheduler,
          j.a.a<AnalyticsTracker> analytics
  ) {
    return new SettingsFactory(module, context, scheduler, analytics);
  }

  /**
   * Returns an AppUpdateRepository from provideDeviceInfoRepository. The three arguments go
   * through in the order context, scheduler, analytics, and a null result breaks the contract in
   * the message.
   */
  public static AppUpdateRepository provideSettings(
          AppModule2 module,
          Context context,
          i.a.r scheduler,
          AnalyticsTracker analytics
  ) {
    AppUpdateRepository appUpdateRepository =
            module.provideDeviceInfoRepository(context, scheduler, analytics);
    g.b.d_2.c(appUpdateRepository, "Cannot return null from a non-@Nullable @Provides method");
    return appUpdateRepository;
  }

  /**
   * The three providers are resolved again on every call, and the module builds again each time.
   */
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
