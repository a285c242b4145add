/*
 * Static helper that builds a TimesheetService by giving a TimesheetApi to
 * ServiceModule.timesheetService, throwing NullPointerException if the module returns null.
 */
package au.com.lordaro.torrinix.android.di;

import com.torrinix.service.timesheet.TimesheetApi;
import com.torrinix.service.timesheet.TimesheetService;

import dagger.internal.Preconditions;

public final class TimesheetServiceProvider {

  public static TimesheetService provideTimesheetService(ServiceModule instance,
      TimesheetApi interactor) {
    return Preconditions.checkNotNull(instance.timesheetService(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
