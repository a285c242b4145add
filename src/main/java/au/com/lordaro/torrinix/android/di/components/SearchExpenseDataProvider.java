/*
 * Builds the presenter for the expense search screen by passing the given repositories, region
 * provider, two schedulers, analytics tracker, playstore repository and employee repository to the
 * supplied factory. If the factory returns null, the method throws a NullPointerException carrying
 * the message shown rather than handing back null.
 */
package au.com.lordaro.torrinix.android.di.components;

import static dagger.internal.Preconditions.checkNotNull;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository;
import au.com.lordaro.torrinix.android.employee.data.RegionProvider;
import au.com.lordaro.torrinix.android.expense.data.ExpenseRepository;
import au.com.lordaro.torrinix.android.expense.data.ExpenseRequestRepository;
import au.com.lordaro.torrinix.android.createeditexpense.ExpenseManagerBasePresenter;
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository;


import io.reactivex.Scheduler;

public final class SearchExpenseDataProvider {
    /**
     * Both schedulers have the type Scheduler, so the compiler cannot catch them being swapped;
     * ioScheduler must come before uiScheduler, matching the order they are forwarded to
     * createPresenter.
     */
    public static ExpenseManagerBasePresenter provideSearchExpense(
            ExpenseListPresenterFactory expenseSearchQueryPresenterFactory,
            ExpenseRepository expenseRepository, ExpenseRequestRepository expenseRequestRepository, RegionProvider regionProvider,
            Scheduler ioScheduler, Scheduler uiScheduler, AnalyticsTracker analyticsTracker, PlaystoreRepository recordUserReview, EmployeeRepository employeeProvider) {
        return checkNotNull(expenseSearchQueryPresenterFactory.createPresenter(expenseRepository, expenseRequestRepository, regionProvider, ioScheduler, uiScheduler, analyticsTracker, recordUserReview, employeeProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
