/*
 * Builds the dashboard item presenter as a DashboardSummaryPresenterImpl from the repositories,
 * analytics tracker and UI scheduler it is given.
 */
package au.com.lordaro.torrinix.android.dashboard.di

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.appupdate.AppUpdateRepository
import au.com.lordaro.torrinix.android.dashboard.presenter.DashboardItemPresenter
import au.com.lordaro.torrinix.android.dashboard.presenter.DashboardSummaryPresenterImpl
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.employee.data.RegionProvider
import au.com.lordaro.torrinix.android.employer.EmployerRepository
import au.com.lordaro.torrinix.android.payslip.data.PaySlipRepository
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetRepository
import io.reactivex.Scheduler

class DashboardPresenterModule {

    /**
     * The constructor takes its arguments in a different order from this method's parameters:
     * uiScheduler goes second, right after timesheetRepository. Because both scheduler parameters
     * share a type, passing them the wrong way round compiles without error.
     */
    fun provideDashboardItemPresenter(
        timesheetRepository: TimesheetRepository,
        paySlipRepository: PaySlipRepository,
        dashboardUsecase: DashboardRepository,
        employerRepository: EmployerRepository,
        regionRepository: RegionProvider,
        analytics: AnalyticsTracker,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        employeeRepository: EmployeeRepository,
        appUpdateRepository: AppUpdateRepository
    ): DashboardItemPresenter = DashboardSummaryPresenterImpl(
        timesheetRepository,
        uiScheduler,
        paySlipRepository,
        dashboardUsecase,
        employerRepository,
        regionRepository,
        analytics,
        employeeRepository
    )
}
