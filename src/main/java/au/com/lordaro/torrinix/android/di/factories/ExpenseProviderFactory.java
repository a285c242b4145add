package au.com.lordaro.torrinix.android.di.factories;

import android.content.Context;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.employee.data.RegionProvider;
import au.com.lordaro.torrinix.android.expense.data.ExpenseRequestRepository;
import au.com.lordaro.torrinix.android.createeditexpense.ManagerExpenseListPresenter;
import au.com.lordaro.torrinix.android.user.repository.AuthRepository;

import g.b.b;
import g.b.d_2;
import i.a.r;

/**
 * Provides a ManagerExpenseListPresenter built by ExpenseSearchModule. The method is static, so a
 * caller needs no instance of this class.
 */
public final class ExpenseProviderFactory implements b<ManagerExpenseListPresenter> {
    public static ManagerExpenseListPresenter provide(
        ExpenseSearchModule instance,
        AnalyticsTracker analytics,
        ExpenseRequestRepository expenseRequestRepository,
        AuthRepository authRepository,
        r mainThread,
        r io,
        Context context,
        RegionProvider regionProvider) {
        // mainThread and io share type r, so swapping them at a call site still compiles.
        // Arguments reach createPresenter in exactly the declared order.
        return d_2.c(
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
