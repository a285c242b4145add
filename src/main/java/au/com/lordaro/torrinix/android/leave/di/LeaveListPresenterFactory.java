package au.com.lordaro.torrinix.android.leave.di;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository;
import au.com.lordaro.torrinix.android.leave.presenter.LeaveItemPresenter;
import au.com.lordaro.torrinix.android.leave.data.LeaveManagerRepository;
import au.com.lordaro.torrinix.android.leave.data.LeaveRepository;
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository;
import au.com.lordaro.torrinix.android.user.repository.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Provides the leave list presenter from its module.
 */
public abstract class LeaveListPresenterFactory implements Factory<LeaveItemPresenter> {
  /**
   * Forwards all eight dependencies, in the same order, to the module's createLeavePresenter and
   * passes the result to Preconditions.checkNotNull before returning it. A null instance throws NullPointerException at
   * the call.
   */
  public static LeaveItemPresenter providePresenter(LeaveModule instance,
      LeaveRepository leaveRepository, AuthRepository authRepository, Scheduler uiScheduler,
      Scheduler ioScheduler, AnalyticsTracker analytics, PlaystoreRepository playstoreRepository,
      EmployeeRepository employeeRepository, LeaveManagerRepository leaveManagerRepository) {
    LeaveItemPresenter presenter =
        instance.createLeavePresenter(leaveRepository, authRepository, uiScheduler, ioScheduler, analytics, playstoreRepository, employeeRepository, leaveManagerRepository);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
