/*
 * Asks an Iras view model module to build the list view model and turns a null result into a
 * NullPointerException with a fixed message.
 */
package au.com.lordaro.torrinix.android.iras.viewmodel;

import android.content.Context;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository;
import au.com.lordaro.torrinix.android.iras.list.IrasListViewModel;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class IrasPresenterFactory {
  /**
   * Passes all five dependencies to createViewModel unchanged and in the same order; any exception
   * it throws propagates.
   */
  public static IrasListViewModel providePresenter(IrasViewModelProvider instance, Context context,
      AnalyticsTracker analytics, Scheduler ioScheduler, Scheduler uiScheduler,
      EmployeeRepository repository) {
    return Preconditions.checkNotNull(instance.createViewModel(context, analytics, ioScheduler, uiScheduler, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
