/*
 * Runs a leave create/edit form whose whole state is one BehaviorSubject of LeaveFormBuilder.Data:
 * each user event copies the current value with one change and pushes it back, and the streams
 * started in attachView react to every new value. Those streams load the initial request and edit
 * flag, fetch categories when the employee changes, request a new estimate when category, dates or
 * override change, and rebuild the item list and save button. Subclasses supply loading, saving
 * and the saving message, while hideLoading validates, checks the employee is not terminated and
 * then saves. The state is written to and read back from the saved-instance Bundle under
 * "current_leave".
 */
package au.com.lordaro.torrinix.android.leave.presenter

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.annotation.StringRes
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
import au.com.lordaro.torrinix.android.leave.data.LeaveRepository
import au.com.lordaro.torrinix.android.leave.validation.DefaultLeaveValidator
import au.com.lordaro.torrinix.android.leave.validation.LeaveValidator
import au.com.lordaro.torrinix.android.leave.form.LeaveFormBuilder
import au.com.lordaro.torrinix.android.leave.form.LeaveView
import au.com.lordaro.torrinix.android.leave.view.item.CategoryLeaveKeyValueItem
import au.com.lordaro.torrinix.android.leave.view.item.ErrorTryAgainItem
import au.com.lordaro.torrinix.android.leave.view.item.FirstDayLeaveKeyValueItem
import au.com.lordaro.torrinix.android.leave.view.item.LastDayLeaveKeyValueItem
import au.com.lordaro.torrinix.android.leave.view.item.LeaveEstimateToggleItem
import au.com.lordaro.torrinix.android.util.livedata.onChanged
import au.com.lordaro.torrinix.android.util.FileType
import au.com.lordaro.torrinix.android.util.logThrowable
import au.com.lordaro.torrinix.android.view.recycleview.NoteItem
import app.error.toFriendlyMessage
import app.datetime.DatePattern
import app.datetime.prettyPrint
import app.date.DateUtils
import app.date.toDate
import com.torrinix.service.leave.model.CreateEditLeaveRequest
import com.torrinix.service.leave.model.LeaveCategoryList
import com.torrinix.service.leave.model.LeaveEstimateDto
import com.torrinix.service.leave.model.LeaveRequiredDto
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Every stream here is added to the base class's composite, so their lifetime is tied to it.
 * Subclasses must implement loadLeaveRequest, saveLeave and getSavingStringRes.
 */
abstract class AbstractCreateEditLeavePresenter(

    private val mLeaveRepository: LeaveRepository,
    private val mFeatureFlagsRepository: FeatureFlagStreams,
    val analytics: AnalyticsTracker,
    private val mUiScheduler: Scheduler,
    private val mIoScheduler: Scheduler,
    private val mItemBuilder: LeaveFormBuilder,
    private val mAttachmentRepository: FileDownloader,
    private val employeeRepository: EmployeeRepository

) : LeaveFormPresenterBase() {

    /**
     * Holds the form state and replays the latest value to each new subscriber, so streams
     * subscribed in attachView before data arrives still receive it.
     */
    private val dataSubject = BehaviorSubject.create<LeaveFormBuilder.Data>()

    /**
     * Built here rather than injected, so every subclass validates with DefaultLeaveValidator.
     */
    private val validator: LeaveValidator = DefaultLeaveValidator()

    protected val leaveRepository: LeaveRepository
        get() = mLeaveRepository

    private fun clearValidationErrors() {
        // Emits only when errors are present, which avoids rebuilding the list on every keystroke
        // or click when there is nothing to clear.
        dataSubject.value?.takeUnless { it.errors.isEmpty() }?.let {
            dataSubject.onNext(it.copy(errors = hashMapOf()))
        }
    }

    val dataChange: BehaviorSubject<LeaveFormBuilder.Data>
        get() = dataSubject

    val uiScheduler: Scheduler
        get() = mUiScheduler

    val itemBuilder: LeaveFormBuilder
        get() = mItemBuilder

    /**
     * Called only by loadInitialData, and only when the subject holds no value yet.
     */
    abstract fun loadLeaveRequest(): Single<CreateEditLeaveRequest>

    /**
     * Receives the request after validation, with leaveOverriden already filled from the estimate
     * if the user left it null.
     */
    protected abstract fun saveLeave(leave: CreateEditLeaveRequest): Completable

    @StringRes
    protected abstract fun getSavingStringRes(): Int

    /**
     * Invoked when the user asks to retry after an error.
     */
    open fun onRetry() {}

    /**
     * Gates both the list rebuild in bindDataToView and the loading dialog; with the default true
     * the list is always rebuilt and the loading dialog never appears.
     */
    open fun isSubmitAllowed(data: LeaveFormBuilder.Data): Boolean = true

    /**
     * When the employee is terminated the warning dialog replaces the action. If the check itself
     * fails the error is only logged and the action does not run.
     */
    private fun doIfNotTerminated(@StringRes warningRes: Int, action: () -> Unit) {
        employeeRepository
            .isTerminated()
            .observeOn(uiScheduler)
            .subscribe({
                if (it) view?.showWarningDialog(warningRes)
                else action.invoke()
            }, { e -> logThrowable(e, "LeavePresenterImpl", "doIfNotTerminated", analytics) })
            .addToComposite()
    }

    // Shows the loading dialog once more than 700 ms have passed without the data being ready.
    private fun observeLoadingState() {
        // The interval emits 0, 1, 2 … every 100 ms, and nothing is emitted until dataSubject has
        // a value. Tick 7 gives 700 > 700, false; tick 8 gives 800, so the dialog can show about
        // 900 ms after subscribing, and then only while isSubmitAllowed is false.
        // distinctUntilChanged keeps each tick from repeating show or hide calls.
        Observable.combineLatest(
            Observable.interval(100, TimeUnit.MILLISECONDS),
            dataSubject, BiFunction<Long, LeaveFormBuilder.Data, Boolean> { count, data -> count * 100 > 700 && !isSubmitAllowed(data) }
        )
            .distinctUntilChanged()
            .observeOn(uiScheduler)
            .subscribe({
                if (it) view?.showProgressDialog(R.string.loading_leave)
                else view?.hideProgressDialog()
            }, { e ->
                logThrowable(e, "LeavePresenterImpl", "bindDataToView failed", analytics)
            }).addToComposite()
    }

    /**
     * Clears the override and all estimate figures, so a category or date change never shows
     * figures from the old selection until calculateEstimate delivers new ones.
     */
    private fun normalizeLeave(data: LeaveFormBuilder.Data): LeaveFormBuilder.Data =
        data.copy(
            leave = data.leave.copy(leaveOverriden = null),
            leaveBalance = null,
            approvedLeave = null,
            availableBalance = null,
            leaveRequired = null
        )

    private fun loadInitialData() {
        // A value already present, for example one restored from the Bundle before attach, is
        // reused instead of loading the request again.
        val leaveSource = if (!dataChange.hasValue()) loadLeaveRequest()
        else Single.just(dataChange.value!!.leave)
        // Because the flag is a stream, every later flag value re-emits the pair; by then the
        // subject has a value, so only featureFlagAllowEdit is updated and user edits are kept.
        Observable.combineLatest(
            leaveSource.toObservable(),
            fetchFeatureFlags(),
            BiFunction<CreateEditLeaveRequest, Boolean, Pair<CreateEditLeaveRequest, Boolean>> { leave, flag -> Pair(leave, flag) }
        )
            .subscribeOn(mIoScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                val state = when (dataChange.hasValue()) {
                    // First load builds fresh Data from the loaded request and the flag.
                    false -> LeaveFormBuilder.Data(it.first, it.second)
                    else -> dataChange.value!!.copy(featureFlagAllowEdit = it.second)
                }
                dataChange.onNext(state)
            }, {
                // Any load or flag failure ends the screen: it is logged, recorded, shown as a
                // toast and the activity is closed.
                Log.e("CreateEditLeavePresent", "Failed initialising", it)
                analytics.recordException(it)
                view?.showToastMessage(it.message ?: it.toString())
                view?.closeActivity()
            })
            .addToComposite()
    }

    /**
     * Does nothing when the subject is still empty.
     */
    private fun updateLeave(subject: BehaviorSubject<LeaveFormBuilder.Data>, update: (CreateEditLeaveRequest) -> CreateEditLeaveRequest) {
        subject.value?.let { it.copy(leave = update.invoke(it.leave)) }?.let { subject.onNext(it) }
    }

    /**
     * Results come back into dataChange, which feeds this same stream, but the distinct key
     * ignores balances and leaveRequired, so writing an estimate does not trigger another request.
     * switchMap drops a pending estimate once a newer key arrives. requestEstimate asserts both
     * dates are non-null, so it is reached only through the filter. onErrorReturnItem sits after
     * doOnSuccess, so a failed estimate leaves the data unchanged and keeps the outer stream
     * alive.
     */
    private fun calculateEstimate() {
        dataChange
            .map { it.leave }
            .subscribeOn(mIoScheduler)
            .filter { isValidCategory(it) && it.canModify && isValidDateRange(it) }
            .distinctUntilChanged { t1, t2 ->
                t1.categoryId == t2.categoryId
                    && t1.fromDate == t2.fromDate
                    && t1.toDate == t2.toDate
                    && t1.leaveOverriden == t2.leaveOverriden
            }
            .switchMap { leave ->
                requestEstimate(leave)
                    .observeOn(uiScheduler)
                    .doOnSuccess { estimate ->
                        dataChange.value?.let { data ->
                            val units = estimate.leaveRequired?.units ?: 0F
                            // Keeps any other fields of the existing leaveRequired and replaces
                            // only units; a missing unit count becomes 0F.
                            val leaveRequired = data.leaveRequired?.copy(units = units)
                                ?: LeaveRequiredDto(units = estimate.leaveRequired?.units ?: 0F)
                            dataChange.onNext(
                                data.copy(
                                    leaveBalance = estimate.leaveBalance,
                                    approvedLeave = estimate.approvedLeave,
                                    availableBalance = estimate.availableBalance,
                                    leaveRequired = leaveRequired
                                )
                            )
                        }
                    }.onErrorReturnItem(LeaveEstimateDto())
                    .toObservable()
            }
            .subscribe({
            }, {
                // Reached only for errors outside the per-request fallback; they are recorded and
                // the stream ends.
                analytics.recordException(it)
            })
            .addToComposite()
    }

    private fun setToolbarTitle() {
        view?.setTitle(R.string.leave_request)
    }

    /**
     * Refetches only when employeeId changes, and switchMap discards the result of the previous
     * employee's fetch.
     */
    private fun loadCategories() {
        dataChange
            .map { it.leave.employeeId }
            .subscribeOn(mIoScheduler)
            .distinctUntilChanged()
            .switchMap { fetchLeaveCategories(it) }
            .observeOn(uiScheduler)
            .subscribe({ categories ->
                dataChange.onChanged { it.copy(categoryList = categories.list) }
            }, {
                analytics.recordException(it)
            })
            .addToComposite()
    }

    override fun onLeaveTypeSelected(categoryId: Long, name: String) {
        // -1 is stored as 0; the name then comes from a category with id 0, or is null when the
        // list has none.
        val id = if (categoryId == -1L) 0L else categoryId
        dataChange.onChanged { data -> with(data) {
            val category = categoryList.find { it.id == id }
            // Normalised so the old estimate and override are cleared and calculateEstimate sees a
            // new key.
            copy(
                leave = leave.copy(
                    categoryId = id,
                    categoryName = category?.name
                )
            ).let { normalizeLeave(it) }
        } }
    }

    override fun onRefreshRequested() {
        view?.closeActivity()
    }

    override fun onLeaveTypeCleared() {
        view?.closeActivity()
    }

    override fun onLeaveDeleted() {
        // dataChange.value!! throws if no data has loaded yet, so this runs only after the initial
        // load.
        if (!hasView()) return
        val data = dataChange.value!!
        val leave = data.leave
        leaveRepository
            .cancelLeave(leave)
            .observeOn(uiScheduler)
            .subscribe(object : CompletableObserver {
                // The dialog appears as the call starts. addDisposable lets the base class dispose
                // the call together with the presenter.
                override fun onSubscribe(d: Disposable) {
                    view?.showProgressDialog(R.string.deleting_leave)
                    addDisposable(d)
                }

                override fun onComplete() {
                    view?.hideProgressDialog()
                    view?.closeActivity()
                }

                // The dialog is hidden and the screen stays open so the user can retry.
                override fun onError(e: Throwable) {
                    Log.e(javaClass.simpleName, "Failed to save", e)
                    view?.hideProgressDialog()
                    view?.showSnackbar(e.toFriendlyMessage())
                }
            })
    }

    override fun showLoading() {
        view?.showAddNewAttachmentOptions()
    }

    override fun hideLoading() {
        // Stale errors are cleared before the termination check, and validation then publishes a
        // new error map, which may be empty.
        clearValidationErrors()
        doIfNotTerminated(R.string.employee_terminated_leave_submit) {
            val data = dataChange.value!!
            var request = data.leave
            // With no user override, the estimated units are sent as text, e.g. units 1.5F gives
            // "1.5"; if there is no estimate the value stays null. Only the request copy changes;
            // the stored leave keeps leaveOverriden null.
            if (request.leaveOverriden == null) {
                request = request.copy(leaveOverriden = data.leaveRequired?.units?.toString())
            }
            val errors = validator.validate(request)
            dataChange.onNext(data.copy(errors = errors))
            // Nothing is saved while any error remains; the errors already pushed above let the
            // form show them.
            if (errors.isEmpty()) {
                saveLeave(request)
                    .observeOn(uiScheduler)
                    .subscribe(object : CompletableObserver {
                        override fun onSubscribe(d: Disposable) {
                            view?.showProgressDialog(getSavingStringRes())
                            addDisposable(d)
                        }

                        override fun onComplete() {
                            view?.hideProgressDialog()
                            view?.closeActivity()
                        }

                        // The screen stays open with the entered data so the user can submit
                        // again.
                        override fun onError(e: Throwable) {
                            Log.e(javaClass.simpleName, "Failed to save", e)
                            view?.hideProgressDialog()
                            view?.showErrorInDialog(e.toFriendlyMessage())
                        }
                    })
            }
        }
    }

    override fun onFromDateChanged(newDate: Date) {
        // Dates are kept as ISO_8601 strings. Normalising clears the estimate so calculateEstimate
        // requests a new one for the changed range.
        dataSubject.value
            ?.let { it.copy(leave = it.leave.copy(fromDate = newDate.prettyPrint(DatePattern.ISO_8601))) }
            ?.let { normalizeLeave(it) }
            ?.let { dataSubject.onNext(it) }
    }

    override fun onToDateChanged(newDate: Date) {
        dataSubject.value
            ?.let { it.copy(leave = it.leave.copy(toDate = newDate.prettyPrint(DatePattern.ISO_8601))) }
            ?.let { normalizeLeave(it) }
            ?.let { dataSubject.onNext(it) }
    }

    override fun showAttachment(imageView: ImageView?, path: String) {
        val extension: FileType = when {
            // Matching is case-insensitive, e.g. "scan.JPEG" gives JPG. ".docx" and ".xlsx" need
            // their own checks because they do not end with ".doc" or ".xls".
            path.toLowerCase().endsWith(".png") -> FileType.PNG
            path.toLowerCase().endsWith(".jpg") || path.toLowerCase().endsWith(".jpeg") -> FileType.JPG
            path.toLowerCase().endsWith(".gif") -> FileType.GIF
            path.toLowerCase().endsWith(".pdf") -> FileType.PDF
            path.toLowerCase().endsWith(".doc") || path.toLowerCase().endsWith(".docx") -> FileType.DOC
            path.toLowerCase().endsWith(".xls") || path.toLowerCase().endsWith(".xlsx") -> FileType.EXCEL
            else -> FileType.UNKNOWN
        }

        when (extension) {
            // Only image types open inside the app with the ImageView; every other type, including
            // UNKNOWN, goes to openAttachmentFile.
            FileType.JPG, FileType.PNG, FileType.GIF -> view?.openAttachmentFileInApp(imageView, path)
            else -> view?.openAttachmentFile(path)
        }
    }

    override fun onCategoryChanged(documentAbsolutePath: String) {
        // Setting a new file name drops the existing attachment, so at most one of the two is
        // held.
        updateLeave(dataChange) { it.copy(newAttachmentFileName = documentAbsolutePath, attachment = null) }
    }

    override fun onReasonChanged(imageAbsolutePath: String) {
        updateLeave(dataChange) { it.copy(newAttachmentFileName = imageAbsolutePath, attachment = null) }
    }

    override fun onLeavesChanged(leaves: String) {
        // Stored as typed text; distinctUntilChanged in calculateEstimate sees the new value and
        // requests a new estimate.
        updateLeave(dataChange) { it.copy(leaveOverriden = leaves) }
    }

    override fun onSubmitLeave() {
        // Clears both the new file and the existing attachment.
        updateLeave(dataChange) { it.copy(newAttachmentFileName = null, attachment = null) }
    }

    override fun onLeaveSaved(attachmentId: Long, url: String, friendlyName: String) {
        // Downloads the file at url under friendlyName, then opens the local path the download
        // returns. With no view attached the result is silently dropped.
        view?.showProgressDialog(R.string.downloading_attachment)
        mAttachmentRepository
            .download(url, friendlyName)
            .observeOn(uiScheduler)
            .subscribe(object : DisposableSingleObserver<String>() {
                override fun onSuccess(t: String) {
                    view?.let {
                        it.hideProgressDialog()
                        it.openAttachmentFile(t)
                    }
                }

                override fun onError(e: Throwable) {
                    view?.let {
                        it.hideProgressDialog()
                        it.showErrorInDialog(e.toFriendlyMessage())
                    }
                }
            })
    }

    /**
     * Each emission updates the save button on the UI thread, then builds items on the IO
     * scheduler and posts them back. Emissions that fail isSubmitAllowed still update the button
     * but leave the list as it is.
     */
    fun bindDataToView() {
        dataChange
            .subscribeOn(mIoScheduler)
            .observeOn(uiScheduler)
            .doOnNext { updateSaveButton(it) }
            .observeOn(mIoScheduler)
            .filter { isSubmitAllowed(it) }
            .map { itemBuilder.createItems(it) }
            .observeOn(uiScheduler)
            .subscribe({
                view?.updateContent(it)
            }, {
                logThrowable(it, "LeavePresenterImpl", "bindDataToView failed", analytics)
            }).addToComposite()
    }

    open fun requestEstimate(leave: CreateEditLeaveRequest): Single<LeaveEstimateDto> =
        mLeaveRepository.getLeaveEstimate(leave.fromDate!!.toDate(), leave.toDate!!.toDate(), leave.categoryId)

    /**
     * The base version returns the repository's leaveCategories stream without using employeeId.
     */
    open fun fetchLeaveCategories(employeeId: Long): Observable<LeaveCategoryList> =
        mLeaveRepository.leaveCategories

    open fun fetchFeatureFlags(): Observable<Boolean> = mFeatureFlagsRepository.observeLeaveEditFlag()

    override fun onClickLeft(baseItem: Item, position: Int) {}

    override fun onClickLeftOption(baseItem: Item, position: Int) {}

    override fun onClickRightOption(baseItem: Item, position: Int) {}

    override fun onClickRight(baseItem: Item, position: Int) {}


    /**
     * loadInitialData runs first, but the order of the rest matters little: each stream subscribes
     * to the replaying subject and acts once a value exists.
     */
    override fun attachView(view: LeaveView) {
        super.attachView(view)
        loadInitialData()
        observeLoadingState()
        bindDataToView()
        loadCategories()
        setToolbarTitle()
        calculateEstimate()
    }

    override fun onClick(baseItem: Item, position: Int) {
        if (!hasView()) return
        // A negative position is ignored, as in every item callback here.
        if (position < 0) {
            return
        }
        clearValidationErrors()
        when (baseItem) {
            is AddAttachmentCenteredButtonItem ->
                view?.showAddNewAttachmentOptions()

            is AttachmentItem ->
                baseItem.let {
                    val attachmentId = it.attachmentId
                    val url = it.url
                    val isEditable = it.type == ItemType.EDITABLE
                    val friendlyName = it.friendlyName
                    // Editable attachments offer options; read-only ones are downloaded and opened
                    // through onLeaveSaved.
                    if (isEditable) {
                        view?.showOptionAttachment(attachmentId, url, friendlyName)
                    } else {
                        onLeaveSaved(attachmentId, url, friendlyName)
                    }
                }

            is FirstDayLeaveKeyValueItem -> {
                val date = dataChange.value!!.leave.fromDate?.toDate()
                view?.openDateCalendarEditFrom(date)
            }

            is LastDayLeaveKeyValueItem -> {
                // The start date bounds the end-date picker and defaults to now when no start date
                // is set yet.
                val startDate = dataChange.value!!.leave.fromDate?.toDate() ?: DateUtils.getNow()
                val endDate = dataChange.value!!.leave.toDate?.toDate()
                view?.openDateCalendarEditTo(endDate, startDate)
            }

            is CategoryLeaveKeyValueItem ->
                dataChange.value!!.let {
                    view?.openLeaveCategoryPicker(it.leave.categoryId, it.categoryList)
                }

            is DeleteExpenseCenteredButtonItem ->
                doIfNotTerminated(R.string.employee_terminated_leave_cancel) {
                    view?.showDeleteConfirmationPopup()
                }

            is LeaveEstimateToggleItem ->
                dataChange.value!!.let { layoutData ->
                    val leavesOverriden =
                        layoutData
                            .leave
                            .leaveOverriden
                            ?.takeUnless { it.isBlank() }
                            ?.toFloat()
                            ?: layoutData.leaveRequired?.units

                    // A non-blank override wins, otherwise the estimated units, otherwise 0:
                    // override "3" gives 3.0, while "" with units 2.5 gives 2.5.
                    view?.openLeaveEstimation(leavesOverriden ?: 0F)
                }

            is ErrorTryAgainItem ->
                onRetry()
        }
    }

    override fun onNewDocumentSelected(baseItem: Item, position: Int) {
        if (!hasView()) return
        if (position < 0) {
            return
        }
        clearValidationErrors()
        // The cast assumes only NewAttachmentItem calls this; any other item throws
        // ClassCastException.
        val filePath = (baseItem as NewAttachmentItem).filePath
        if (baseItem.type == ItemType.EDITABLE) {
            view?.showOptionNewAttachment(imagePath = filePath)
        } else {
            showAttachment(path = filePath)
        }
    }

    override fun onNewImageSelected(baseItem: Item, position: Int, imageView: ImageView) {
        if (!hasView()) return
        if (position < 0) {
            return
        }
        clearValidationErrors()
        val filePath = (baseItem as NewAttachmentItem).filePath
        if (baseItem.type == ItemType.EDITABLE) {
            view?.showOptionNewAttachment(imageView, filePath)
        } else {
            showAttachment(imageView, filePath)
        }
    }


    override fun onTextChanged(baseItem: Item, text: String, position: Int) {
        // Unlike the other callbacks, errors are cleared before the view and position checks.
        clearValidationErrors()
        if (!hasView()) return
        if (position < 0) {
            return
        }
        when (baseItem) {
            is NoteItem -> updateLeave(dataSubject) { it.copy(notes = text) }
        }
    }

    override fun onToggled(baseItem: Item, isToggled: Boolean, position: Int) {
        if (!hasView()) return
        if (position < 0) {
            return
        }
        when (baseItem) {
            is LeaveEstimateToggleItem ->
                dataChange.value
                    ?.copy(showHoursDetails = baseItem.isToggle)
                    ?.let { dataChange.onNext(it) }

        }
    }


    override fun onRestoreInstanceState(savedInstance: Bundle?) {
        super.onRestoreInstanceState(savedInstance)
        // Reads the Data written by onSaveInstanceState. If this runs before attachView,
        // loadInitialData finds the value and reuses its leave.
        if (savedInstance != null && savedInstance.containsKey("current_leave")) {
            val data = savedInstance.getSerializable("current_leave")
            dataChange.onNext(data as LeaveFormBuilder.Data)
        }
    }

    open fun updateSaveButton(data: LeaveFormBuilder.Data) {
        // Submit shows only when the leave is modifiable, the edit flag allows it and no request
        // is in progress.
        view?.showSaveButton(data.leave.canModify && data.featureFlagAllowEdit && !data.leave.inProgress, R.string.submit)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // Nothing is saved before the first data arrives, so a restore then falls back to
        // loadLeaveRequest.
        dataSubject.value?.let {
            outState?.putSerializable("current_leave", it)
        }
    }


}
