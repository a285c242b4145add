/*
 * Chooses and builds the leave form presenter from three values fixed at construction: the request
 * id, the edit flag and manager mode. createPresenter receives the shared repositories and
 * schedulers from the caller. It reads the Android resources once from the context and hands them
 * to an item builder that matches the chosen presenter. Every branch returns the common
 * LeaveFormPresenterBase type, so callers never need to know which concrete presenter they got.
 */
package au.com.lordaro.torrinix.android.leave.presenter.factory

import android.content.Context
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.download.FileDownloader
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import au.com.lordaro.torrinix.android.leave.data.LeaveManagerRepository
import au.com.lordaro.torrinix.android.leave.data.LeaveRepository
import au.com.lordaro.torrinix.android.leave.form.EditableLeaveItemBuilder
import au.com.lordaro.torrinix.android.leave.form.LeaveDetailItemBuilder
import au.com.lordaro.torrinix.android.leave.form.NewLeaveItemBuilder
import au.com.lordaro.torrinix.android.leave.presenter.LeaveAddPresenter
import au.com.lordaro.torrinix.android.leave.presenter.LeaveEditPresenter
import au.com.lordaro.torrinix.android.leave.presenter.LeaveFormPresenterBase
import au.com.lordaro.torrinix.android.leave.presenter.LeavePresenter
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository
import io.reactivex.Scheduler

/**
 * A null leaveRequestId means a new request. allowEdit reaches only the manager detail presenter;
 * the other two branches ignore it.
 */
class LeavePresenterFactory(
    private val leaveRequestId: Long?,
    private val allowEdit: Boolean,
    private val managerMode: Boolean
) {

    fun createPresenter(
        context: Context,
        leaveRepository: LeaveRepository,
        analytics: AnalyticsTracker,
        featureFlagsRepository: FeatureFlagStreams,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        attachmentRepository: FileDownloader,
        playstoreRepository: PlaystoreRepository,
        employeeRepository: EmployeeRepository,
        managerLeaveRepository: LeaveManagerRepository
    ): LeaveFormPresenterBase {
        val resources = context.resources
        // The order of the checks matters. Manager mode with a null id fails this test and falls
        // through to the add branch. For example, managerMode=true with leaveRequestId=null yields
        // LeaveAddPresenter. Only manager mode with an id, such as 42, yields LeavePresenter.
        return if (managerMode && leaveRequestId != null) {
            LeavePresenter(
                leaveRequestId, leaveRepository, managerLeaveRepository,
                featureFlagsRepository, analytics, uiScheduler, ioScheduler,
                LeaveDetailItemBuilder(resources), attachmentRepository,employeeRepository, allowEdit
            )
        } else if (leaveRequestId == null) {
            // The add presenter is the only one given playstoreRepository. No request id is passed
            // because none exists yet.
            LeaveAddPresenter(
                leaveRepository, featureFlagsRepository, analytics, uiScheduler,
                ioScheduler, NewLeaveItemBuilder(resources), attachmentRepository, playstoreRepository, employeeRepository
            )
        } else {
            // This branch is reached only with a non-null id and manager mode off, so an employee
            // editing their own request gets this presenter whatever allowEdit is.
            LeaveEditPresenter(
                leaveRequestId, leaveRepository, featureFlagsRepository,
                analytics, uiScheduler, ioScheduler, EditableLeaveItemBuilder(resources),attachmentRepository,employeeRepository
            )
        }
    }
}
