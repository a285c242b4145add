/*
 * Builds the two timesheet presenters from dependencies that TimesheetComponent hands in. The only
 * state it holds is isManager, which it passes to the list presenter and nowhere else.
 */
package au.com.lordaro.torrinix.android.timesheet.di

import android.content.Context
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import au.com.lordaro.torrinix.android.manager.list.ManagerListSource
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetApi2
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetRepository
import au.com.lordaro.torrinix.android.timesheet.presenter.TimesheetListPresenter
import au.com.lordaro.torrinix.android.timesheet.presenter.TimesheetListPresenterImpl
import au.com.lordaro.torrinix.android.timesheet.presenter.SearchTimesheetPresenter
import io.reactivex.Scheduler

/** The timesheet screens' presenters; [isManager] picks the manager's timesheet requests over the employee's own timesheets. */
class TimesheetModule(private val isManager: Boolean = false) {

    /**
     * isManager goes first to TimesheetListPresenterImpl, where false selects the employee's own
     * timesheets and true selects the manager's timesheet requests.
     */
    fun provideTimesheetListPresenter(
        context: Context,
        timesheetRepository: TimesheetRepository,
        managerRepository: TimesheetApi2,
        featureFlags: FeatureFlagStreams,
        managerListSource: ManagerListSource,
        uiScheduler: Scheduler
    ): TimesheetListPresenter = TimesheetListPresenterImpl(isManager, context, timesheetRepository, managerRepository,
        featureFlags, managerListSource, uiScheduler)

    /**
     * Ignores isManager, because the search works only on manager timesheet requests.
     */
    fun provideSearchTimesheetPresenter(
        managerRepository: TimesheetApi2,
        managerListSource: ManagerListSource,
        uiScheduler: Scheduler
    ): SearchTimesheetPresenter = SearchTimesheetPresenter(managerRepository, managerListSource, uiScheduler)
}
