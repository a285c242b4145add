/*
 * Supplies an ExpenseApi taken from ApiModule.expenseApi(), its only input. Every get() calls the
 * module again, and a null return throws NullPointerException with the message shown.
 */
package au.com.lordaro.torrinix.android.di;

import com.torrinix.service.expense.ExpenseApi;

public final class ExpenseApiFactory implements dagger.internal.Factory<ExpenseApi> {
  private final ApiModule module;

  public ExpenseApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ExpenseApi get() {
    return provideExpenseApi(module);
  }

  public static ExpenseApiFactory create(ApiModule module) {  
    return new ExpenseApiFactory(module);
  }

  public static ExpenseApi provideExpenseApi(ApiModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.expenseApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
