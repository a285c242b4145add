/*
 * Keeps the screen arguments given at construction and hands them, along with the injected
 * dependencies, to a new TimesheetPresenterImpl.
 */
package au.com.lordaro.torrinix.android.timesheet.di

import android.content.Context
import au.com.lordaro.torrinix.android.employer.EmployerRepository
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetApi2
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetRepository
import au.com.lordaro.torrinix.android.timesheet.presenter.TimesheetPresenter
import au.com.lordaro.torrinix.android.timesheet.presenter.TimesheetPresenterImpl
import com.torrinix.service.timesheet.Timesheet
import io.reactivex.Scheduler
import java.util.Date

/** The add/edit timesheet screen's presenter, for the timesheet [id] (0 adds one on [date], or the given [timesheet]). */
class AddEditTimesheetModule(
    private val id: Long,
    private val date: Date?,
    private val isManager: Boolean,
    private val timesheet: Timesheet?
) {

    /**
     * Each call builds a new presenter. The arguments go in as id, date, isManager and timesheet
     * before the dependencies, and the TimesheetApi2 is passed as managerRepository.
     */
    fun provideTimesheetPresenter(
        context: Context,
        timesheetRepository: TimesheetRepository,
        managerRepository: TimesheetApi2,
        employerRepository: EmployerRepository,
        uiScheduler: Scheduler
    ): TimesheetPresenter = TimesheetPresenterImpl(id, date, isManager, timesheet, context, timesheetRepository,
        managerRepository, employerRepository, uiScheduler)
}
