/*
 * Turns a LineItemPresenterFactory and nine dependencies into a BaseExpensePresenter by calling
 * the factory's createPresenter with the same arguments in the same order. A null result is
 * rejected with NullPointerException. LineItemActivityComponent's createPresenter calls it.
 */
package au.com.lordaro.torrinix.android.di.components;

import android.content.Context;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.employee.data.RegionProvider;
import au.com.lordaro.torrinix.android.employer.EmployerRepository;
import au.com.lordaro.torrinix.android.expense.data.ExpenseRepository;
import au.com.lordaro.torrinix.android.expense.data.ExpenseRequestRepository;
import au.com.lordaro.torrinix.android.createeditexpense.BaseExpensePresenter;
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class ExpensePresenterFactory2 {
    public static BaseExpensePresenter provide(
        LineItemPresenterFactory instance,
        EmployerRepository employerRepository,
        RegionProvider regionProvider,
        ExpenseRepository expenseRepository,
        ExpenseRequestRepository expenseRequestRepository,
        Context context,
        FeatureFlagStreams featureFlagStreams,
        Scheduler mainThread,
        Scheduler io,
        AnalyticsTracker analytics) {
        // mainThread and io are both Scheduler, so only their position keeps them apart; a swap
        // would compile without complaint.
        return Preconditions.checkNotNull(
            instance.createPresenter(
              employerRepository,
              regionProvider,
              expenseRepository,
              expenseRequestRepository,
              context,
              featureFlagStreams,
              mainThread,
              io,
              analytics),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
