/*
 * Creates a LeaveManagerRepository by passing a scheduler, the current user, a leave request
 * source, a settings store and a LeaveService to the module's provideLeaveRepository. A null
 * result fails with NullPointerException.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.leave.data.LeaveManagerRepository;
import au.com.lordaro.torrinix.android.leaverequest.local.store.LeaveRepository;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import com.torrinix.service.leave.LeaveService;
import io.reactivex.Scheduler;

public final class LeaveBalanceFormFactory {
  /**
   * leaveRequestSource is the LeaveRepository from leaverequest.local.store, a different type from
   * the leave.data LeaveRepository that LeaveRequestFormFactory returns.
   */
  public static LeaveManagerRepository provideLeaveBalanceForm(AppModule2 instance,
      Scheduler scheduler, CurrentUser currentUser, LeaveRepository leaveRequestSource,
      SettingsStore repository, LeaveService leaveService) {
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideLeaveRepository(scheduler, currentUser, leaveRequestSource, repository,
            leaveService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
