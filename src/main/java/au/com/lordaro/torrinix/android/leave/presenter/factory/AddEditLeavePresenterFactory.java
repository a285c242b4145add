/*
 * Delegates creation of the leave form presenter to a LeavePresenterFactory module and rejects a
 * null result with a NullPointerException carrying a fixed message.
 */
package au.com.lordaro.torrinix.android.leave.presenter.factory;

import android.content.Context;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.download.FileDownloader;
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository;
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams;
import au.com.lordaro.torrinix.android.leave.data.LeaveManagerRepository;
import au.com.lordaro.torrinix.android.leave.data.LeaveRepository;
import au.com.lordaro.torrinix.android.leave.presenter.LeaveFormPresenterBase;
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AddEditLeavePresenterFactory {
  /**
   * All ten dependencies go to createPresenter in the order received. AddEditLeaveComponentImpl
   * supplies its UI scheduler as mainThread, and the two Scheduler arguments must stay in this
   * order because the compiler cannot tell them apart. Exceptions thrown by createPresenter
   * propagate unchanged.
   */
  public static LeaveFormPresenterBase providePresenter(LeavePresenterFactory instance,
      Context context, LeaveRepository repository, AnalyticsTracker analytics,
      FeatureFlagStreams featureFlag, Scheduler mainThread, Scheduler ioScheduler,
      FileDownloader fileDownloader, PlaystoreRepository playstoreRepository,
      EmployeeRepository employeeRepository, LeaveManagerRepository leaveManagerRepository) {
    return Preconditions.checkNotNull(instance.createPresenter(context, repository, analytics, featureFlag, mainThread, ioScheduler, fileDownloader, playstoreRepository, employeeRepository, leaveManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
