/*
 * Static helper that builds a ShiftApi through AppModule2.provideShiftUseCase from a ShiftService,
 * a Scheduler, the CurrentUser, a SettingsStore, FeatureFlagStreams, an AnalyticsTracker and a
 * DashboardRepository.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository;
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams;
import au.com.lordaro.torrinix.android.shift.leave.ShiftApi;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import com.torrinix.service.shift.ShiftService;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class ShiftWorkProvider {

  /**
   * Arguments are passed on in the order they are declared, so the order of types here must stay
   * aligned with provideShiftUseCase; the parameter names mean nothing beyond their position.
   */
  public static ShiftApi provideShiftWork(AppModule2 instance, ShiftService interactor,
      Scheduler schedulerProvider, CurrentUser repositoryProvider, SettingsStore storeProvider, FeatureFlagStreams analyticsProvider, AnalyticsTracker tagregiserProvider, DashboardRepository dashboardProvider) {
    return Preconditions.checkNotNull(instance.provideShiftUseCase(interactor, schedulerProvider, repositoryProvider, storeProvider, analyticsProvider, tagregiserProvider, dashboardProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
