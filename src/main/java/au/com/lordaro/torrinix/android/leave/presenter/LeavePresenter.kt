package au.com.lordaro.torrinix.android.leave.presenter

import android.util.Log
import android.widget.ImageView
import androidx.annotation.StringRes
import app.datetime.DatePattern
import app.datetime.prettyPrint
import app.datetime.toDate
import app.error.AppException
import app.error.toFriendlyMessage
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.download.FileDownloader
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.expense.view.item.AddAttachmentCenteredButtonItem
import au.com.lordaro.torrinix.android.expense.view.item.AttachmentItem
import au.com.lordaro.torrinix.android.expense.view.item.DeleteExpenseCenteredButtonItem
import au.com.lordaro.torrinix.android.expense.view.item.NewAttachmentItem
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import au.com.lordaro.torrinix.android.leave.data.LeaveManagerRepository
import au.com.lordaro.torrinix.android.leave.data.LeaveRepository
import au.com.lordaro.torrinix.android.leave.form.LeaveDetailItemBuilder
import au.com.lordaro.torrinix.android.leave.form.LeaveFormBuilder
import au.com.lordaro.torrinix.android.leave.form.LeaveView
import au.com.lordaro.torrinix.android.leave.model2.LeaveRequest
import au.com.lordaro.torrinix.android.leave.validation.DefaultLeaveValidator
import au.com.lordaro.torrinix.android.leave.view.item.CategoryLeaveKeyValueItem
import au.com.lordaro.torrinix.android.leave.view.item.ErrorTryAgainItem
import au.com.lordaro.torrinix.android.leave.view.item.FirstDayLeaveKeyValueItem
import au.com.lordaro.torrinix.android.leave.view.item.LastDayLeaveKeyValueItem
import au.com.lordaro.torrinix.android.leave.view.item.LeaveEstimateToggleItem
import au.com.lordaro.torrinix.android.view.recycleview.NoteItem
import com.torrinix.service.leave.model.CreateEditLeaveRequest
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.Date

/**
 * The manager's view of one employee's leave request: shows its details, and lets a manager who
 * may approve leave (allowEdit) approve it, decline it with a reason, delete it, or edit and save
 * it. Every action closes the screen once the server has completed it.
 */
class LeavePresenter(
    private val leaveRequestId: Long,
    leaveRepository: LeaveRepository,
    private val managerLeaveRepository: LeaveManagerRepository,
    featureFlagsRepository: FeatureFlagStreams,
    private val analytics: AnalyticsTracker,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val itemBuilder: LeaveDetailItemBuilder,
    private val attachmentRepository: FileDownloader,
    employeeRepository: EmployeeRepository,
    private val allowEdit: Boolean
) : LeaveFormPresenterBase() {

    private val dataChange = BehaviorSubject.create<LeaveFormBuilder.Data>()

    /**
     * The request as last loaded. Any difference from it counts as unsaved edits.
     */
    private var initialLeave: CreateEditLeaveRequest? = null

    override fun attachView(view: LeaveView) {
        super.attachView(view)
        view.setTitle(R.string.manager_leave_request)
        loadLeave()
        bindDataToView()
    }

    // The request is read from the manager's stored requests. allowEdit (the manager may approve
    // leave) decides whether the form is editable; the employee dashboard's leave flag is no
    // manager's, as a manager has no dashboard.
    private fun loadLeave() {
        managerLeaveRepository.getLeaveRequestItem(leaveRequestId)
            .switchIfEmpty(Single.error<LeaveRequest?>(AppException("Can not recover the leave $leaveRequestId")))
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ leaveRequest ->
                leaveRequest!!.terminationDate?.let { view?.showTerminationEmployeeDate(it) }
                    ?: view?.hideTerminationEmployee()
                view?.setInsufficientLeaveVisible(leaveRequest.exceedsBalance)
                val leave = toCreateRequest(leaveRequest)
                initialLeave = leave
                dataChange.onNext(LeaveFormBuilder.Data(leave, allowEdit))
                loadCategories(leave.employeeId)
                loadOverlapping(leave)
            }, {
                Log.e("LeavePresenter", "Failed initialising", it)
                analytics.recordException(it)
                view?.showToastMessage(it.toFriendlyMessage())
                view?.closeActivity()
            })
            .let { addDisposable(it) }
    }

    private fun loadCategories(employeeId: Long) {
        managerLeaveRepository.watchLeaveCategoriesFor(employeeId)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ categories ->
                dataChange.value?.let { dataChange.onNext(it.copy(categoryList = categories.list)) }
            }, {
                analytics.recordException(it)
            })
            .let { addDisposable(it) }
    }

    private fun loadOverlapping(leave: CreateEditLeaveRequest) {
        dataChange.value?.let { dataChange.onNext(it.copy(isFetchingOverlappingLeaves = true, errorWhileFetchingOverlappingLeaves = null)) }
        managerLeaveRepository.getOverlappingLeaveIds(leave.employeeId, leave.id)
            .flatMapPublisher { ids ->
                managerLeaveRepository.getLeaveRequestsByIds(ids.list).map { ids.list to it }
            }
            .observeOn(uiScheduler)
            .subscribe({ (ids, overlapping) ->
                dataChange.value?.let {
                    dataChange.onNext(it.copy(overlappingLeaveIds = ids, overlappingLeave = overlapping, isFetchingOverlappingLeaves = false))
                }
            }, { e ->
                analytics.recordException(e)
                dataChange.value?.let {
                    dataChange.onNext(it.copy(isFetchingOverlappingLeaves = false, errorWhileFetchingOverlappingLeaves = e.toFriendlyMessage()))
                }
            })
            .let { addDisposable(it) }
    }

    private fun bindDataToView() {
        dataChange
            .observeOn(uiScheduler)
            .doOnNext { updateActions(it) }
            .observeOn(ioScheduler)
            .map { itemBuilder.createItems(it) }
            .observeOn(uiScheduler)
            .subscribe({
                view?.updateContent(it)
            }, {
                analytics.recordException(it)
            })
            .let { addDisposable(it) }
    }

    private fun isEditable(data: LeaveFormBuilder.Data): Boolean =
        data.featureFlagAllowEdit && !data.leave.inProgress && data.leave.canModify

    // Approve is offered while the request is not approved yet, decline while it is not declined
    // or rejected. Neither is offered without allowEdit, canApprove, or while it is in progress or
    // cancelled.
    private fun updateActions(data: LeaveFormBuilder.Data) {
        val leave = data.leave
        val canAct = allowEdit && leave.canApprove && !leave.inProgress && !leave.isCancelled
        val canApprove = canAct && !leave.isApproved
        val canDecline = canAct && !leave.isDeclined && !leave.isRejected
        view?.setInProgressVisible(leave.inProgress)
        view?.showApproveAction(canApprove, R.string.approve_leave)
        view?.showDeclineAction(canDecline, R.string.decline_leave)
        view?.showManagerApproveDeclineView(canApprove || canDecline)
        view?.showSaveButton(isEditable(data) && leave != initialLeave, R.string.save)
    }

    /**
     * Runs a manager action with a progress dialog. The screen closes once it has completed; a
     * failure is shown in a dialog.
     */
    private fun runAction(@StringRes progressRes: Int, action: Completable) {
        action
            .observeOn(uiScheduler)
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                    view?.showProgressDialog(progressRes)
                    addDisposable(d)
                }

                override fun onComplete() {
                    view?.hideProgressDialog()
                    view?.closeActivity()
                }

                override fun onError(e: Throwable) {
                    Log.e("LeavePresenter", "Manager action failed", e)
                    analytics.recordException(e)
                    view?.hideProgressDialog()
                    view?.showErrorInDialog(e.toFriendlyMessage())
                }
            })
    }

    private fun updateLeave(update: (CreateEditLeaveRequest) -> CreateEditLeaveRequest) {
        dataChange.value?.let { dataChange.onNext(it.copy(leave = update(it.leave), errors = mapOf())) }
    }

    // A new category or date clears the old amount and estimate, then asks for a new estimate
    // once category and dates are valid.
    private fun updateLeaveAndEstimate(update: (CreateEditLeaveRequest) -> CreateEditLeaveRequest) {
        val data = dataChange.value ?: return
        val leave = update(data.leave).copy(leaveOverriden = null)
        dataChange.onNext(
            data.copy(
                leave = leave, errors = mapOf(), leaveBalance = null, approvedLeave = null,
                availableBalance = null, leaveRequired = null
            )
        )
        if (!isValidCategory(leave) || !isValidDateRange(leave)) return
        val from = leave.fromDate.toDate() ?: return
        val to = leave.toDate.toDate() ?: return
        managerLeaveRepository
            .getManagerLeaveEstimate(from, to, leave.employeeId, leave.categoryId)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ estimate ->
                dataChange.value?.takeIf { it.leave == leave }?.let {
                    dataChange.onNext(
                        it.copy(
                            leaveBalance = estimate.leaveBalance,
                            approvedLeave = estimate.approvedLeave,
                            availableBalance = estimate.availableBalance,
                            leaveRequired = estimate.leaveRequired
                        )
                    )
                }
            }, {
                analytics.recordException(it)
            })
            .let { addDisposable(it) }
    }

    /** Approve button. */
    override fun onApproveClicked() {
        val leave = dataChange.value?.leave ?: return
        runAction(R.string.approving_leave, managerLeaveRepository.approveLeave(leave.employeeId, leave.id))
    }

    /** Decline button: the reason is asked for first. */
    override fun onDeclineClicked() {
        view?.showReasonToDeclineForm()
    }

    /** The reason given in the decline dialog. An empty reason is refused. */
    override fun onDeclineConfirmed(withReason: String) {
        val leave = dataChange.value?.leave ?: return
        if (withReason.isEmpty()) {
            view?.showReasonErrorView()
            return
        }
        runAction(R.string.declining_leave, managerLeaveRepository.declineLeave(leave.employeeId, leave.id, withReason))
    }

    override fun onLeaveDeleted() {
        val leave = dataChange.value?.leave ?: return
        runAction(R.string.deleting_leave_request, managerLeaveRepository.deleteLeave(leave.employeeId, leave.id))
    }

    /** Save menu: the edits are validated, then sent. */
    override fun hideLoading() {
        val data = dataChange.value ?: return
        if (!isEditable(data)) return
        // With no manual amount, the estimated units are sent as the requested amount.
        val leave = data.leave.leaveOverriden?.let { data.leave }
            ?: data.leave.copy(leaveOverriden = data.leaveRequired?.units?.toString())
        val errors = DefaultLeaveValidator().validate(leave)
        dataChange.onNext(data.copy(errors = errors))
        if (errors.isEmpty()) {
            runAction(R.string.saving_leave_request, managerLeaveRepository.updateLeave(leave))
        }
    }

    override fun onRefreshRequested() {
        view?.closeActivity()
    }

    override fun onLeaveTypeCleared() {
        view?.closeActivity()
    }

    override fun onLeaveTypeSelected(index: Long, categoryName: String) {
        // The picker's "not specified" entry (-1) clears the category.
        val id = if (index == -1L) 0L else index
        updateLeaveAndEstimate { it.copy(categoryId = id, categoryName = if (id == 0L) null else categoryName) }
    }

    override fun onFromDateChanged(date: Date) {
        updateLeaveAndEstimate { it.copy(fromDate = date.prettyPrint(DatePattern.ISO_8601)) }
    }

    override fun onToDateChanged(date: Date) {
        updateLeaveAndEstimate { it.copy(toDate = date.prettyPrint(DatePattern.ISO_8601)) }
    }

    /** A document was picked as the new attachment. */
    override fun onCategoryChanged(documentPath: String) {
        updateLeave { it.copy(newAttachmentFileName = documentPath, attachment = null) }
    }

    /** A picture was taken or picked as the new attachment. */
    override fun onReasonChanged(imagePath: String) {
        updateLeave { it.copy(newAttachmentFileName = imagePath, attachment = null) }
    }

    /** The amount typed into the amount dialog replaces the estimate. */
    override fun onLeavesChanged(leaves: String) {
        updateLeave { it.copy(leaveOverriden = leaves) }
    }

    /** Attachment option "replace". */
    override fun showLoading() {
        view?.showAddNewAttachmentOptions()
    }

    /** Attachment option "remove". */
    override fun onSubmitLeave() {
        updateLeave { it.copy(newAttachmentFileName = null, attachment = null) }
    }

    /** Attachment option "view": the stored attachment is downloaded, then opened. */
    override fun onLeaveSaved(attachmentId: Long, url: String, friendlyName: String) {
        attachmentRepository.download(url, friendlyName)
            .observeOn(uiScheduler)
            .subscribe(object : io.reactivex.SingleObserver<String> {
                override fun onSubscribe(d: Disposable) {
                    view?.showProgressDialog(R.string.downloading_attachment)
                    addDisposable(d)
                }

                override fun onSuccess(t: String) {
                    view?.hideProgressDialog()
                    view?.openAttachmentFile(t)
                }

                override fun onError(e: Throwable) {
                    view?.hideProgressDialog()
                    view?.showErrorInDialog(e.toFriendlyMessage())
                }
            })
    }

    // Pictures open inside the app when there is an image view to open from; anything else goes
    // to the external opener.
    override fun showAttachment(imageView: ImageView?, path: String) {
        val lower = path.lowercase()
        val isImage = listOf(".png", ".jpg", ".jpeg", ".gif").any { lower.endsWith(it) }
        if (isImage && imageView != null) view?.openAttachmentFileInApp(imageView, path)
        else view?.openAttachmentFile(path)
    }

    override fun onClick(item: Item, position: Int) {
        if (position < 0) return
        val data = dataChange.value ?: return
        val editable = isEditable(data)
        when (item) {
            is AttachmentItem ->
                if (editable) view?.showOptionAttachment(item.attachmentId, item.url, item.friendlyName)
                else onLeaveSaved(item.attachmentId, item.url, item.friendlyName)

            is AddAttachmentCenteredButtonItem -> if (editable) view?.showAddNewAttachmentOptions()

            is DeleteExpenseCenteredButtonItem -> view?.showDeleteConfirmationPopup()

            is ErrorTryAgainItem -> loadOverlapping(data.leave)

            is CategoryLeaveKeyValueItem ->
                if (editable) view?.openLeaveCategoryPicker(data.leave.categoryId, data.categoryList)

            is FirstDayLeaveKeyValueItem ->
                if (editable) view?.openDateCalendarEditFrom(data.leave.fromDate.toDate() ?: Date())

            is LastDayLeaveKeyValueItem ->
                if (editable) {
                    val from = data.leave.fromDate.toDate() ?: Date()
                    view?.openDateCalendarEditTo(data.leave.toDate.toDate() ?: from, from)
                }
        }
    }

    override fun onToggled(item: Item, checked: Boolean, position: Int) {
        if (item is LeaveEstimateToggleItem) {
            dataChange.value?.let { dataChange.onNext(it.copy(showHoursDetails = checked)) }
        }
    }

    override fun onTextChanged(item: Item, text: String, position: Int) {
        if (item is NoteItem) updateLeave { it.copy(notes = text) }
    }

    override fun onNewImageSelected(item: Item, adapterPosition: Int, imageView: ImageView) {
        val path = (item as NewAttachmentItem).filePath
        if (item.type == ItemType.EDITABLE) view?.showOptionNewAttachment(imageView, path)
        else showAttachment(imageView, path)
    }

    override fun onNewDocumentSelected(item: Item, adapterPosition: Int) {
        val path = (item as NewAttachmentItem).filePath
        if (item.type == ItemType.EDITABLE) view?.showOptionNewAttachment(imagePath = path)
        else showAttachment(path = path)
    }

    override fun onClickLeft(item: Item, position: Int) {}

    override fun onClickRight(item: Item, position: Int) {}

    override fun onClickLeftOption(item: Item, position: Int) {}

    override fun onClickRightOption(item: Item, position: Int) {}
}
