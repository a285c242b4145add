package au.com.lordaro.torrinix.android.bankdetails.di;

import android.content.Context;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.bankdetails.presenter.BankDetailsListBasePresenter;
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository;
import au.com.lordaro.torrinix.android.employee.data.RegionProvider;

import i.a.r;

public final class BankDetailsPresenterFactory implements g.b.b<BankDetailsListBasePresenter> {
    /**
     * Static provider used by BankDetailsComponentImpl. scheduler receives the UI scheduler and
     * scheduler2 the IO scheduler; both have the same type, so swapped arguments still compile.
     */
    public static BankDetailsListBasePresenter provideBankDetailsPresenter(BankDetailsListPresenterFactory bankDetailsListPresenterFactory, EmployeeRepository employeeRepository, RegionProvider regionProvider, r scheduler, r scheduler2, Context context, AnalyticsTracker analyticsTracker) {
        BankDetailsListBasePresenter bankDetailsListBasePresenter = g.b.d_2.c(bankDetailsListPresenterFactory.createPresenter(employeeRepository, regionProvider, scheduler, scheduler2, context, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
        return bankDetailsListBasePresenter;
    }
}
