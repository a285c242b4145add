package au.com.lordaro.torrinix.android.leave.di;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository;
import au.com.lordaro.torrinix.android.leave.presenter.LeaveItemPresenter;
import au.com.lordaro.torrinix.android.leave.data.LeaveManagerRepository;
import au.com.lordaro.torrinix.android.leave.data.LeaveRepository;
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository;
import au.com.lordaro.torrinix.android.user.repository.AuthRepository;

import g.b.b;
import g.b.d_2;

import i.a.r;

/**
 * Provides the leave list presenter from its module.
 */
public final class LeaveListPresenterFactory implements b<LeaveItemPresenter> {
  /**
   * Forwards all eight dependencies, in the same order, to the module's createLeavePresenter and
   * passes the result to d_2.c before returning it. A null instance throws NullPointerException at
   * the call.
   */
  public static LeaveItemPresenter providePresenter(LeaveModule instance,
      LeaveRepository leaveRepository, AuthRepository authRepository, r uiScheduler,
      r ioScheduler, AnalyticsTracker analytics, PlaystoreRepository playstoreRepository,
      EmployeeRepository employeeRepository, LeaveManagerRepository leaveManagerRepository) {
    LeaveItemPresenter presenter =
        instance.createLeavePresenter(leaveRepository, authRepository, uiScheduler, ioScheduler, analytics, playstoreRepository, employeeRepository, leaveManagerRepository);
    d_2.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
