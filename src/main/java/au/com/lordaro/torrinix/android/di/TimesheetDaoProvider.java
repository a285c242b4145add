package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.leave.persistence.db.TorriNixDatabase;
import au.com.lordaro.torrinix.android.timesheet.converter.TimesheetRequestRepository;

public final class TimesheetDaoProvider implements g.b.b<TimesheetRequestRepository> {

  /**
   * Returns what module.timesheetDao yields for this database, typed as
   * TimesheetRequestRepository. This class keeps no state.
   */
  public static TimesheetRequestRepository provideDao(DatabaseModule module,
      TorriNixDatabase database) {
    TimesheetRequestRepository dao = module.timesheetDao(database);
    g.b.d_2.c(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
