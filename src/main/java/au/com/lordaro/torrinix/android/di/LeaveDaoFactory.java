/*
 * Offers a static helper that asks DatabaseModule.leaveDao for the LeaveRepository of a given
 * TorriNixDatabase and throws NullPointerException if it gets null; no state is kept.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.leaverequest.local.store.LeaveRepository;
import au.com.lordaro.torrinix.android.leave.persistence.db.TorriNixDatabase;
import dagger.internal.Preconditions;

public final class LeaveDaoFactory {

  /**
   * Returns what module.leaveDao yields for this database, typed as LeaveRepository.
   */
  public static LeaveRepository provideDao(DatabaseModule module, TorriNixDatabase database) {
    LeaveRepository dao = module.leaveDao(database);
    Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
