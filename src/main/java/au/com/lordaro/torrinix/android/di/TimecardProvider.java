package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository;
import au.com.lordaro.torrinix.android.satisfaction.repository.SatisfactionRepository;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import dagger.internal.Preconditions;

public final class TimecardProvider {

  /**
   * Builds the SatisfactionRepository through provideNotificationTokenUseCase. A null result
   * throws NullPointerException with the message below.
   */
  public static SatisfactionRepository provideTimecard(AppModule2 instance,
      i.a.r scheduler, CurrentUser currentUserRepository, f.d.b.h_2 api, DashboardRepository dashboardRepository) {
    return Preconditions.checkNotNull(instance.provideNotificationTokenUseCase(scheduler, currentUserRepository, api, dashboardRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
