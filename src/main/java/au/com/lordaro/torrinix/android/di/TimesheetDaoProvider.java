/*
 * Provides a static helper that obtains a TimesheetRequestRepository from
 * DatabaseModule.timesheetDao for the given TorriNixDatabase, failing with NullPointerException
 * instead of returning null.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.leave.persistence.db.TorriNixDatabase;
import au.com.lordaro.torrinix.android.timesheet.converter.TimesheetRequestRepository;
import dagger.internal.Preconditions;

public final class TimesheetDaoProvider {

  public static TimesheetRequestRepository provideDao(DatabaseModule module,
      TorriNixDatabase database) {
    TimesheetRequestRepository dao = module.timesheetDao(database);
    Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
