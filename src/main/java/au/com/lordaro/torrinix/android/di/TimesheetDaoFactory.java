/*
 * Wraps DatabaseModule.rosterDao in a stateless static helper that returns the ClockInDao for a
 * given TorriNixDatabase and throws NullPointerException on a null result.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.data.dao.ClockInDao;
import au.com.lordaro.torrinix.android.leave.persistence.db.TorriNixDatabase;
import dagger.internal.Preconditions;

public final class TimesheetDaoFactory {

  /**
   * Returns what module.rosterDao yields for this database, typed as ClockInDao.
   */
  public static ClockInDao provideDao(DatabaseModule module, TorriNixDatabase database) {
    ClockInDao dao = module.rosterDao(database);
    Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
