/*
 * Turns an ExpenseSearchModule and seven dependencies into a ManagerExpenseListPresenter by
 * forwarding them, in the same order, to the module's createPresenter. It throws
 * NullPointerException with a @Provides message if the result is null.
 */
package au.com.lordaro.torrinix.android.di.factories;

import android.content.Context;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.employee.data.RegionProvider;
import au.com.lordaro.torrinix.android.expense.data.ExpenseRequestRepository;
import au.com.lordaro.torrinix.android.createeditexpense.ManagerExpenseListPresenter;
import au.com.lordaro.torrinix.android.user.repository.AuthRepository;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class ExpenseProviderFactory {
    public static ManagerExpenseListPresenter provide(
        ExpenseSearchModule instance,
        AnalyticsTracker analytics,
        ExpenseRequestRepository expenseRequestRepository,
        AuthRepository authRepository,
        Scheduler mainThread,
        Scheduler io,
        Context context,
        RegionProvider regionProvider) {
        // mainThread comes before io in the argument list. Both are Scheduler, so a swapped pair
        // would compile and would not be caught by the type checker.
        return Preconditions.checkNotNull(
            instance.createPresenter(
              analytics,
              expenseRequestRepository,
              authRepository,
              mainThread,
              io,
              context,
              regionProvider),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
