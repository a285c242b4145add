/*
 * Builds the P60 list presenter, wiring the repository, schedulers and analytics into
 * P60ListPresenterImpl.
 */
package au.com.lordaro.torrinix.android.p60.di

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.p60.contract.P60ItemMapper
import au.com.lordaro.torrinix.android.p60.presenter.P60ListPresenterBase
import au.com.lordaro.torrinix.android.p60.presenter.P60ListPresenterImpl
import io.reactivex.Scheduler

class P60PresenterModule {

    /**
     * Each call returns a new presenter with its own new P60ItemMapper; nothing is cached or
     * shared between calls.
     */
    fun createPresenter(
        employeeRepository: EmployeeRepository,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        analytics: AnalyticsTracker
    ): P60ListPresenterBase = P60ListPresenterImpl(
        employeeRepository,
        uiScheduler,
        ioScheduler,
        analytics,
        P60ItemMapper()
    )
}
