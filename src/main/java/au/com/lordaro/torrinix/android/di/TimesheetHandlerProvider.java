/*
 * Static helper that builds a TimesheetRepository through
 * AppModule2.provideTimesheetSubmissionUseCase. It takes eight collaborators, from the
 * TimesheetService and Scheduler to an ObservableCache, AttachmentApi and EmployerRepository, and
 * passes them on unchanged in the order they are declared. Nothing is kept, so each call runs the
 * module method again.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.ObservableCache;
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository;
import au.com.lordaro.torrinix.android.employer.EmployerRepository;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.timesheet.data.AttachmentApi;
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetRepository;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import com.torrinix.service.timesheet.TimesheetService;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class TimesheetHandlerProvider {

  public static TimesheetRepository provideTimesheetHandler(AppModule2 instance,
      TimesheetService interactor, Scheduler scheduler, CurrentUser currentUser, SettingsStore settingsRepository, ObservableCache observableCache,
      AttachmentApi attachmentApi, DashboardRepository dashboardRepository,
      EmployerRepository employerRepository) {
    // The null check covers only the module's return value; null arguments go straight through to
    // the module.
    return Preconditions.checkNotNull(
        instance.provideTimesheetSubmissionUseCase(interactor, scheduler, currentUser, settingsRepository,
            observableCache, attachmentApi, dashboardRepository, employerRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
