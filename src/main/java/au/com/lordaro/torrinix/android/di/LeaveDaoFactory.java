package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.leave.repository.LeaveRepository;
import au.com.lordaro.torrinix.android.leave.persistence.db.TorriNixDatabase;

public final class LeaveDaoFactory
    implements g.b.b<LeaveRepository> {

  /**
   * Returns what module.rosterDao yields for this database, typed as LeaveRepository.
   */
  public static LeaveRepository provideDao(DatabaseModule module, TorriNixDatabase database) {
    LeaveRepository dao = module.rosterDao(database);
    g.b.d_2.c(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
