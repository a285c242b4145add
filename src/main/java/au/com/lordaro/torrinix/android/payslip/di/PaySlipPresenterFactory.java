/*
 * Gives a static way to obtain a pay slip list presenter from a PaySlipModule. The repository,
 * region provider, both schedulers and the analytics tracker are forwarded to the module in the
 * same order.
 */
package au.com.lordaro.torrinix.android.payslip.di;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.employee.data.RegionProvider;
import au.com.lordaro.torrinix.android.payslip.data.PaySlipRepository;
import au.com.lordaro.torrinix.android.payslip.presenter.BasePaySlipListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public abstract class PaySlipPresenterFactory implements Factory<BasePaySlipListPresenter> {
    public PaySlipPresenterFactory() {
    }

    /**
     * A null result from the module throws a NullPointerException carrying the message below, so
     * the component always receives a presenter.
     */
    public static BasePaySlipListPresenter providePaySlipPresenter(PaySlipModule instance, PaySlipRepository paySlipRepository, RegionProvider regionProvider, Scheduler uiScheduler, Scheduler ioScheduler, AnalyticsTracker analytics) {
        return Preconditions.checkNotNull(instance.providePaySlipPresenter(paySlipRepository, regionProvider, uiScheduler, ioScheduler, analytics), "Cannot return null from a non-@Nullable @Provides method");
    }
}
