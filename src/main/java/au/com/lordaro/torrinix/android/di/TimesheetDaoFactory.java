package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.data.dao.ClockInDao;
import au.com.lordaro.torrinix.android.leave.persistence.db.TorriNixDatabase;

public final class TimesheetDaoFactory implements g.b.b<ClockInDao> {

  /**
   * Returns what module.expenseDao yields for this database, typed as ClockInDao.
   */
  public static ClockInDao provideDao(DatabaseModule module, TorriNixDatabase database) {
    ClockInDao dao = module.expenseDao(database);
    g.b.d_2.c(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
