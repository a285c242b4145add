package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigatorProvider implements Factory<AnalyticsTracker> {
  private final AppModule module;

  public NavigatorProvider(AppModule module) {
    this.module = module;
  }

  public static NavigatorProvider create(AppModule module) {
    return new NavigatorProvider(module);
  }

  /**
   * Supplies the module's AnalyticsTracker. A null from analytics() throws NullPointerException,
   * and every get() calls the module again.
   */
  public static AnalyticsTracker provideNavigator(AppModule module) {
    return Preconditions.checkNotNull(module.analytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AnalyticsTracker get() {
    return provideNavigator(this.module);
  }
}
