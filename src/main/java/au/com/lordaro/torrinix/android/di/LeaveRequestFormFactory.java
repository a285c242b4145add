/*
 * Produces a leave.data LeaveRepository by handing a dashboard repository, a scheduler, the
 * current user, a settings store and a LeaveService to the module's provideLeaveUseCase, in that
 * order.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.leave.data.LeaveRepository;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import com.torrinix.service.leave.LeaveService;
import io.reactivex.Scheduler;

public final class LeaveRequestFormFactory {
  public static LeaveRepository provideLeaveRequestForm(
      AppModule2 instance, DashboardRepository dashboardRepository, Scheduler scheduler,
      CurrentUser currentUser, SettingsStore repository, LeaveService leaveService) {
    // A null return from the module becomes a NullPointerException with this message, so the
    // failure surfaces at provision time.
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideLeaveUseCase(dashboardRepository, scheduler, currentUser, repository,
            leaveService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
