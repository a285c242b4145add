/*
 * Turns an ExpensePresenterFactory and ten dependencies into an ExpenseAttachmentPresenter by
 * passing them, in the same order, to the factory's createPresenter. It throws
 * NullPointerException if that call returns null. ExpenseActivityComponent's createPresenter calls
 * it with values taken from the AppComponent.
 */
package au.com.lordaro.torrinix.android.di.components;

import android.content.Context;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.download.FileDownloader;
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository;
import au.com.lordaro.torrinix.android.employee.data.RegionProvider;
import au.com.lordaro.torrinix.android.expense.data.ExpenseRepository;
import au.com.lordaro.torrinix.android.expense.data.ExpenseRequestRepository;
import au.com.lordaro.torrinix.android.createeditexpense.ExpenseAttachmentPresenter;
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class SummaryPresenterFactory {
    public static ExpenseAttachmentPresenter provide(
        ExpensePresenterFactory instance,
        Context context,
        ExpenseRepository expenseRepository,
        Scheduler mainThread,
        Scheduler io,
        FileDownloader fileDownloader,
        RegionProvider regionProvider,
        PlaystoreRepository playstoreRepository,
        EmployeeRepository employeeRepository,
        ExpenseRequestRepository expenseRequestRepository,
        AnalyticsTracker analytics) {
        // The NullPointerException message names a @Provides method. A failure here therefore
        // points at the factory's createPresenter rather than at an AppComponent getter, whose
        // checks use a different message.
        return Preconditions.checkNotNull(
            instance.createPresenter(
              context,
              expenseRepository,
              mainThread,
              io,
              fileDownloader,
              regionProvider,
              playstoreRepository,
              employeeRepository,
              expenseRequestRepository,
              analytics),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
