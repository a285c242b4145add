/*
 * Runs the edit form for the one existing leave request named by leaveId. Loading takes the
 * repository's current leave list, finds that id, and maps the record to edit mode. Saving sends
 * the changed request to editLeave and logs a submit event when that succeeds.
 */
package au.com.lordaro.torrinix.android.leave.presenter

import app.error.AppException
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.events.leave.SubmitLeaveRequestEvent
import au.com.lordaro.torrinix.android.download.FileDownloader
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import au.com.lordaro.torrinix.android.leave.data.LeaveRepository
import au.com.lordaro.torrinix.android.leave.form.EditableLeaveItemBuilder
import com.torrinix.service.leave.model.CreateEditLeaveRequest
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * leaveId is fixed for the life of the presenter and is the only key used to pick the request out
 * of the list.
 */
class LeaveEditPresenter(
    val leaveId: Long,
    leaveRepository: LeaveRepository,
    featureFlagsRepository: FeatureFlagStreams,
    analytics: AnalyticsTracker,
    uiScheduler: Scheduler,
    ioScheduler: Scheduler,
    itemBuilder: EditableLeaveItemBuilder,
    attachmentRepository: FileDownloader,
    employeeRepository: EmployeeRepository
) : AbstractCreateEditLeavePresenter(
    leaveRepository,
    featureFlagsRepository,
    analytics,
    uiScheduler,
    ioScheduler,
    itemBuilder,
    attachmentRepository,
    employeeRepository
) {
    /**
     * This is the same saving message resource that the add presenter returns.
     */
    override fun getSavingStringRes() = R.string.saving_leave

    /**
     * firstOrError takes only the first list emitted, so later updates to leaveRequests do not
     * reload the form. A stream that ends without emitting gives NoSuchElementException. A list
     * without leaveId fails with an AppException that names the id, and toEditMode never runs.
     */
    override fun loadLeaveRequest(): Single<CreateEditLeaveRequest> =
        leaveRepository.leaveRequests
            .firstOrError()
            .flatMap { leaves ->
                leaves.list.find { it.id == leaveId }?.let {
                    // The matching record is wrapped so that flatMap can pass it on to the mapping
                    // step.
                    Single.just(it)
                } ?: Single.error(AppException("Can not recover the leave $leaveId"))
            }
            .map { it.toEditMode() }

    /**
     * Unlike adding, editing asks for no store review. The analytics event is tracked only when
     * editLeave completes without error.
     */
    override fun saveLeave(leave: CreateEditLeaveRequest): Completable =
        leaveRepository.editLeave(leave)
            .doOnComplete { analytics.trackEvent(SubmitLeaveRequestEvent) }

}
