/*
 * Builds an ExpenseRequestRepository by forwarding six dependencies, ending with an
 * ObservableCache, to the module's provideExpenseRepository; only this static method exists.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.ObservableCache;
import au.com.lordaro.torrinix.android.expense.data.ExpenseRequestRepository;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import com.torrinix.service.expense.ExpenseService;
import io.reactivex.Scheduler;

public final class ExpenseServiceFactory2 {
  /**
   * Two distinct types are named ExpenseRequestRepository. The result comes from the expense.data
   * package, while requestSource is the expense.dao one, written out in full to tell them apart.
   */
  public static ExpenseRequestRepository provideExpenseForm(
      AppModule2 instance, ExpenseService expenseService, Scheduler scheduler,
      CurrentUser currentUser, SettingsStore repository,
      au.com.lordaro.torrinix.android.expense.dao.ExpenseRequestRepository requestSource, ObservableCache cache) {
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideExpenseRepository(expenseService, scheduler, currentUser, repository,
            requestSource, cache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
