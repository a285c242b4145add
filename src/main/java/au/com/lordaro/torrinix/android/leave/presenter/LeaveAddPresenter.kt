/*
 * Gives the shared create/edit leave presenter its behaviour for a new application. It overrides
 * three hooks of AbstractCreateEditLeavePresenter: the message shown while saving, the starting
 * request, and the save call. The starting request is built locally, and saving goes to
 * applyForLeave. After a successful save it asks for a store review and logs a submit event.
 */
package au.com.lordaro.torrinix.android.leave.presenter

import app.date.clearTime
import app.datetime.DatePattern
import app.datetime.prettyPrint
import app.date.DateUtils
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.events.leave.SubmitLeaveRequestEvent
import au.com.lordaro.torrinix.android.download.FileDownloader
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import au.com.lordaro.torrinix.android.leave.data.LeaveRepository
import au.com.lordaro.torrinix.android.leave.form.NewLeaveItemBuilder
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository
import com.torrinix.service.leave.model.CreateEditLeaveRequest
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Only playstoreRepository is kept as a property here. The other dependencies go straight to the
 * superclass constructor, and saveLeave reaches leaveRepository and analytics through it.
 */
class LeaveAddPresenter(
    leaveRepository: LeaveRepository,
    featureFlagsRepository: FeatureFlagStreams,
    analytics: AnalyticsTracker,
    uiScheduler: Scheduler,
    ioScheduler: Scheduler,
    itemBuilder: NewLeaveItemBuilder,
    attachmentRepository: FileDownloader,
    val playstoreRepository: PlaystoreRepository,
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
     * This is the same saving message resource that the edit presenter returns.
     */
    override fun getSavingStringRes() = R.string.saving_leave

    // A new request starts today and is editable; everything else keeps its defaults.
    override fun loadLeaveRequest(): Single<CreateEditLeaveRequest> =
        Single.just(
            CreateEditLeaveRequest(
                fromDate = DateUtils.getNow().clearTime().prettyPrint(DatePattern.ISO_8601),
                canModify = true
            )
        )

    /**
     * Both doOnComplete actions run only after applyForLeave completes without error: first the
     * review request, then the analytics event. A failed submission triggers neither. If
     * requestReview throws, RxJava sends that error downstream and the event is not tracked.
     */
    override fun saveLeave(leave: CreateEditLeaveRequest): Completable =
        leaveRepository.applyForLeave(leave)
            .doOnComplete { playstoreRepository.requestReview() }
            .doOnComplete { analytics.trackEvent(SubmitLeaveRequestEvent) }
}
