package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.leave.data.LeaveManagerRepository;
import au.com.lordaro.torrinix.android.timeoff.request.source.LeaveRequestSource;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import com.torrinix.service.leave.LeaveService;

public final class LeaveBalanceFormFactory {
  public static LeaveManagerRepository provideLeaveBalanceForm(AppModule2 instance,
      i.a.r scheduler, CurrentUser currentUser, LeaveRequestSource leaveRequestSource,
      SettingsStore repository, LeaveService leaveService) {
    // Calls provideLeaveRepository and returns a LeaveManagerRepository. A null result throws a
    // NullPointerException with this message, and no instance is kept between calls.
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideLeaveRepository(scheduler, currentUser, leaveRequestSource, repository,
            leaveService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
