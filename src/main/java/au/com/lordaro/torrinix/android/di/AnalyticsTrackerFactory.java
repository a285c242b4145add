/*
 * Supplies the AnalyticsTracker for injection. Each get() asks the bound AppModule again through
 * the static provideAnalyticsTracker, and create() and the constructor both bind a single module
 * instance.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final AppModule module;

  /**
   * Only stores the module. Nothing is fetched until get() is called.
   */
  public AnalyticsTrackerFactory(AppModule module) {
    this.module = module;
  }

  public static AnalyticsTrackerFactory create(AppModule module) {
    return new AnalyticsTrackerFactory(module);
  }

  /**
   * Supplies the module's AnalyticsTracker. A null from analytics() throws NullPointerException,
   * and every get() calls the module again.
   */
  public static AnalyticsTracker provideAnalyticsTracker(AppModule module) {
    return Preconditions.checkNotNull(module.analytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AnalyticsTracker get() {
    return provideAnalyticsTracker(this.module);
  }
}
