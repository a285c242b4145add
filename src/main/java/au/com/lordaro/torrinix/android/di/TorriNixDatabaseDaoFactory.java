package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.expense.dao.ExpenseRequestRepository;
import au.com.lordaro.torrinix.android.leave.persistence.db.TorriNixDatabase;

public final class TorriNixDatabaseDaoFactory
    implements g.b.b<ExpenseRequestRepository> {

  /**
   * Returns what module.leaveDao yields for this database, typed as ExpenseRequestRepository. This
   * class keeps no state.
   */
  public static ExpenseRequestRepository provideDao(DatabaseModule module, TorriNixDatabase database) {
    ExpenseRequestRepository dao = module.leaveDao(database);
    g.b.d_2.c(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
