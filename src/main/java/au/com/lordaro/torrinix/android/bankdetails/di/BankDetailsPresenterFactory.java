/*
 * Links BankDetailsComponentImpl to the module: a single static method passes six dependencies to
 * BankDetailsListPresenterFactory.createPresenter. It throws NullPointerException if that returns
 * null, so the fragment's presenter field is never injected with null.
 */
package au.com.lordaro.torrinix.android.bankdetails.di;

import android.content.Context;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.bankdetails.presenter.BankDetailsListBasePresenter;
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository;
import au.com.lordaro.torrinix.android.employee.data.RegionProvider;

import io.reactivex.Scheduler;

public abstract class BankDetailsPresenterFactory implements dagger.internal.Factory<BankDetailsListBasePresenter> {
    public static BankDetailsListBasePresenter provideBankDetailsPresenter(BankDetailsListPresenterFactory bankDetailsListPresenterFactory, EmployeeRepository employeeRepository, RegionProvider regionProvider, Scheduler scheduler, Scheduler scheduler2, Context context, AnalyticsTracker analyticsTracker) {
        // The two Scheduler parameters are positional. BankDetailsComponentImpl supplies the UI
        // scheduler first and the IO scheduler second, and they reach createPresenter in that same
        // order.
        BankDetailsListBasePresenter bankDetailsListBasePresenter = dagger.internal.Preconditions.checkNotNull(bankDetailsListPresenterFactory.createPresenter(employeeRepository, regionProvider, scheduler, scheduler2, context, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
        return bankDetailsListBasePresenter;
    }
}
