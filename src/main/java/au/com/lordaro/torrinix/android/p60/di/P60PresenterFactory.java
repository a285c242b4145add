/*
 * Gives a static entry point that asks a P60PresenterModule for a list presenter, passing the
 * employee repository, both schedulers and the analytics tracker straight through.
 */
package au.com.lordaro.torrinix.android.p60.di;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository;
import au.com.lordaro.torrinix.android.p60.presenter.P60ListPresenterBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public abstract class P60PresenterFactory implements Factory<P60ListPresenterBase> {
    public P60PresenterFactory() {
    }

    /**
     * A null presenter from the module becomes a NullPointerException with the message below, so
     * callers never receive null.
     */
    public static P60ListPresenterBase createPresenter(P60PresenterModule instance, EmployeeRepository repository, Scheduler uiScheduler, Scheduler ioScheduler, AnalyticsTracker analytics) {
        return Preconditions.checkNotNull(instance.createPresenter(repository, uiScheduler, ioScheduler, analytics), "Cannot return null from a non-@Nullable @Provides method");
    }
}
