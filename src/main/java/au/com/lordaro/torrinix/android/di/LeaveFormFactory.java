/*
 * Yields FeatureFlagStreams from the module's provideFeatureFlagsRepository, given a Scheduler and
 * a DashboardRepository. Only a static method exists, and a null result throws
 * NullPointerException with the message below.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository;
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams;
import io.reactivex.Scheduler;

public final class LeaveFormFactory {
  public static FeatureFlagStreams provideLeaveForm(
      AppModule2 instance, Scheduler scheduler, DashboardRepository dashboardRepository) {
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideFeatureFlagsRepository(scheduler, dashboardRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
