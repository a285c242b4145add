package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.expense.dao.ExpenseRequestRepository;
import au.com.lordaro.torrinix.android.leave.persistence.db.TorriNixDatabase;
import dagger.internal.Preconditions;

public final class TorriNixDatabaseDaoFactory {

  /**
   * Returns what module.expenseDao yields for this database, typed as ExpenseRequestRepository. This
   * class keeps no state.
   */
  public static ExpenseRequestRepository provideDao(DatabaseModule module, TorriNixDatabase database) {
    ExpenseRequestRepository dao = module.expenseDao(database);
    Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
