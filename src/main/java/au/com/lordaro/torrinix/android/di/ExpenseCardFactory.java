/*
 * Holds only a static method that turns five dependencies into an ExpenseRepository through the
 * module's provideExpenseListUseCase. With no Provider fields or get(), callers must resolve every
 * argument themselves before calling it.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository;
import au.com.lordaro.torrinix.android.expense.data.ExpenseRepository;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import com.torrinix.service.expense.ExpenseService;
import io.reactivex.Scheduler;

public final class ExpenseCardFactory {
  public static ExpenseRepository provideExpenseCard(
      AppModule2 instance, ExpenseService expenseService, Scheduler scheduler,
      CurrentUser currentUser, SettingsStore repository, DashboardRepository dashboardRepository) {
    // Arguments go across in the same order they arrive; a null result throws
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideExpenseListUseCase(expenseService, scheduler, currentUser, repository,
            dashboardRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
