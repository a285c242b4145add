/*
 * Static helper that builds a TimesheetApi2 through AppModule2.provideTimesheetUseCase from a
 * TimesheetService, a Scheduler, the CurrentUser, a SettingsStore, a TimesheetRequestRepository, a
 * ManagerListSource, an ObservableCache and an AttachmentApi.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.ObservableCache;
import au.com.lordaro.torrinix.android.manager.list.ManagerListSource;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.timesheet.data.AttachmentApi;
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetApi2;
import au.com.lordaro.torrinix.android.timesheet.converter.TimesheetRequestRepository;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import com.torrinix.service.timesheet.TimesheetService;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class TimesheetPresenterProvider {

  public static TimesheetApi2 provideTimesheetPresenter(AppModule2 instance, TimesheetService interactor,
      Scheduler schedulerProvider, CurrentUser repositoryProvider, SettingsStore storeProvider, TimesheetRequestRepository analyticsProvider, ManagerListSource tagregiserProvider, ObservableCache dashboardProvider, AttachmentApi timesheetRepository) {
    // Parameters are passed on strictly by position, so their names say nothing about their types;
    // analyticsProvider, for example, holds the TimesheetRequestRepository. A null from
    // provideTimesheetUseCase throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideTimesheetUseCase(interactor, schedulerProvider, repositoryProvider, storeProvider, analyticsProvider, tagregiserProvider, dashboardProvider, timesheetRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
