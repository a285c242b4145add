/*
 * Delegates creation of the leave search presenter to a ManagerLeavePresenterFactory module and
 * throws NullPointerException with a fixed message if the module returns null.
 */
package au.com.lordaro.torrinix.android.leave.presenter.factory;

import android.content.Context;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.leave.data.LeaveManagerRepository;
import au.com.lordaro.torrinix.android.leave.presenter.LeaveSearchBasePresenter;
import au.com.lordaro.torrinix.android.user.repository.AuthRepository;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SearchLeaveManagerPresenterFactory {
  /**
   * The six dependencies go to createManagerPresenter in the order received, with mainThread
   * before ioScheduler; exceptions from the module propagate.
   */
  public static LeaveSearchBasePresenter provideLeaveManager(ManagerLeavePresenterFactory instance,
      AnalyticsTracker analytics, LeaveManagerRepository repository, Scheduler mainThread,
      Scheduler ioScheduler, AuthRepository authRepository, Context context) {
    return Preconditions.checkNotNull(instance.createManagerPresenter(analytics, repository, mainThread, ioScheduler, authRepository, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
