package au.com.lordaro.torrinix.android.dashboard.di;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.appupdate.AppUpdateRepository;
import au.com.lordaro.torrinix.android.dashboard.presenter.DashboardItemPresenter;
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository;
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository;
import au.com.lordaro.torrinix.android.employee.data.RegionProvider;
import au.com.lordaro.torrinix.android.employer.EmployerRepository;
import au.com.lordaro.torrinix.android.payslip.data.PaySlipRepository;
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public abstract class SummaryUseCaseFactory implements Factory<DashboardItemPresenter> {
    /**
     * Forwards all ten arguments unchanged to provideDashboardItemPresenter. arg7 and arg8 both
     * have type Scheduler, and DashboardSummaryFragmentComponent passes the UI scheduler as arg7 and the
     * IO scheduler as arg8. The compiler cannot catch these two being swapped.
     */
    public static DashboardItemPresenter provideSummaryUseCase(DashboardPresenterModule instance, TimesheetRepository arg1, PaySlipRepository arg2, DashboardRepository arg3, EmployerRepository arg4, RegionProvider arg5, AnalyticsTracker arg6, Scheduler arg7, Scheduler arg8, EmployeeRepository arg9, AppUpdateRepository arg10) {
        DashboardItemPresenter dashboardItemPresenter = instance.provideDashboardItemPresenter(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10);
        Preconditions.checkNotNull(dashboardItemPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return dashboardItemPresenter;
    }

}
