/*
 * Builds an ExpenseService from an ExpenseApi by calling ServiceModule.expenseService, and throws
 * NullPointerException through checkNotNull when the module returns null.
 */
package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.torrinix.service.expense.ExpenseApi;
import com.torrinix.service.expense.ExpenseService;


public final class ExpenseServiceFactory {
  public static ExpenseService provideExpenseService(ServiceModule instance, ExpenseApi api) {
    return checkNotNull(instance.expenseService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
