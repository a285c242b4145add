/*
 * Stateless static helper that turns a scheduler, the current user, a TorrinixApi and a dashboard
 * repository into a SatisfactionRepository through AppModule2.provideEmployerRepository2. Callers
 * must resolve all four inputs first, because there are no provider fields and no get().
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository;
import au.com.lordaro.torrinix.android.satisfaction.repository.SatisfactionRepository;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import dagger.internal.Preconditions;
import app.network.api.TorrinixApi;
import io.reactivex.Scheduler;

public final class TimecardProvider {

  /**
   * Builds the SatisfactionRepository through provideEmployerRepository2. A null result
   * throws NullPointerException with the message below.
   */
  public static SatisfactionRepository provideTimecard(AppModule2 instance,
      Scheduler scheduler, CurrentUser currentUserRepository, TorrinixApi api, DashboardRepository dashboardRepository) {
    return Preconditions.checkNotNull(instance.provideEmployerRepository2(scheduler, currentUserRepository, api, dashboardRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
