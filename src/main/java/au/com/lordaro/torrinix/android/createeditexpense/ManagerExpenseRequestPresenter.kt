package au.com.lordaro.torrinix.android.createeditexpense

import android.util.Log
import au.com.lordaro.torrinix.android.EmployeeStartAndEndDetails
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.events.expenses.ManagerApproveExpenseClaim
import au.com.lordaro.torrinix.android.analytics.events.expenses.ManagerSubmitExpenseClaimEvent
import au.com.lordaro.torrinix.android.download.FileDownloader
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.expense.data.ExpenseRepository
import au.com.lordaro.torrinix.android.expense.data.ExpenseRequestRepository
import au.com.lordaro.torrinix.android.expense.items.ExpenseDetailMapper
import au.com.lordaro.torrinix.android.expense.items.ExpenseEditView
import au.com.lordaro.torrinix.android.expense.items.ExpenseItemBuilder
import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository
import au.com.lordaro.torrinix.android.timesheet.view.activity.ActionOnRequest
import au.com.lordaro.torrinix.android.util.ErrorReportingSingleObserver
import au.com.lordaro.torrinix.android.util.logThrowable
import app.error.AppException
import app.error.toFriendlyMessage
import io.reactivex.CompletableObserver
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.Disposable

/**
 * Presenter for a manager reviewing the expense request with id expenseId. Approve and decline
 * first save any edits, then act on the request.
 */
class ManagerExpenseRequestPresenter(
    val managerExpenseRepository: ExpenseRequestRepository,
    expenseRepository: ExpenseRepository,
    uiScheduler: Scheduler,
    ioScheduler: Scheduler,
    itemBuilder: ExpenseDetailMapper,
    attachmentRepository: FileDownloader,
    employeeRepository: EmployeeRepository,
    val playstoreRepository: PlaystoreRepository,
    analytics: AnalyticsTracker,
    private val expenseId: Long
) : CreateEditExpensePresenter(
    expenseRepository,
    uiScheduler,
    ioScheduler,
    itemBuilder,
    attachmentRepository,
    employeeRepository,
    analytics
) {
    /**
     * Seeded with a default so watchTerminationDate gets an item before the request has loaded.
     */
    private val terminationDate: BehaviorSubject<EmployeeStartAndEndDetails> =
        BehaviorSubject.createDefault(EmployeeStartAndEndDetails())
    /**
     * Copy of the expense as last loaded or saved. Any difference from it counts as unsaved edits,
     * which must be saved before approving or declining.
     */
    private var initialExpense: CreateEditExpense? = null
    /**
     * Flags collected across actions (edited, approved, declined, deleted). The view receives the
     * whole state after each action.
     */
    var actionState = ActionOnRequest()

    override fun onAddClicked() {
        view?.showActionState(actionState)
    }

    override fun createExpense(): Single<CreateEditExpense> =
        managerExpenseRepository.getExpenseRequest(expenseId)
            .doOnSuccess {
                // Emitted before mapping because the termination date is read from the raw
                // request.
                terminationDate.onNext(
                    EmployeeStartAndEndDetails(
                        terminationDate = it.terminationDate
                    )
                )
            }
            .map(ExpenseRequestToExpenseFunction)
            .doOnSuccess { initialExpense = it.copy() }

    override fun getPageSize(): Int = R.string.view_edit_expense_request

    /**
     * Runs the approve flow: validate and save edits if there are any, then approve.
     */
    override fun onResume() {
        clearNewAttachments()
        // Nothing to approve until data has loaded.
        val currentData: ExpenseItemBuilder.Data = data.value ?: return

        val expense = currentData.expense
        val shouldApproveAndSave = expense != initialExpense

        if (shouldApproveAndSave) {
            // Errors are written into data so the form shows them. An empty map clears errors left
            // from an earlier attempt.
            val errors = mapper.validate(expense)
            data.onChanged("onClickApproveRequest", ApproveErrorsUpdate(errors))

            // Invalid edits stop the flow before any request is made.
            if (errors.isNotEmpty()) {
                return
            }
        }

        Single.just(expense)
            .flatMap { expenseToEdit ->
                if (shouldApproveAndSave) {
                    // If this save succeeds but approval then fails, the baseline is already
                    // updated. A retry then approves without saving again.
                    managerExpenseRepository.saveExpense(expenseToEdit)
                        .map(ApproveFlowExpenseMapper(expenseToEdit))
                        .doOnSuccess { actionState = actionState.copy(hasBeenEdited = true) }
                        .doOnSuccess { initialExpense = expenseToEdit.copy() }
                } else {
                    Single.just(expenseToEdit)
                }
            }
            .flatMap { expenseToApprove ->
                val employeeId = expenseToApprove.employeeId
                // Approval needs the employee id. Without it the chain fails and the error message
                // is shown instead.
                if (employeeId != null) {
                    managerExpenseRepository.approveExpense(expenseToApprove.id, employeeId)
                        .toSingleDefault(expenseToApprove)
                        .doOnSuccess {
                            actionState = actionState.copy(hasBeenApproved = true)
                        }
                        .doOnSuccess {
                            // Tracked only after the server approval has completed.
                            analytics.trackEvent(ManagerApproveExpenseClaim)
                        }
                } else {
                    Single.error(AppException("Employee id can not be null"))
                }
            }
            .observeOn(uiScheduler)
            .subscribe(object : ErrorReportingSingleObserver<CreateEditExpense>(
                "ManagerExpenseRequestPresenterImpl",
                analytics
            ) {
                // The dialog gets the Disposable so cancelling it disposes the whole
                // save-and-approve chain.
                override fun onSubscribe(d: Disposable) {
                    val message =
                        if (shouldApproveAndSave) R.string.action_saving_and_approving_expense
                        else R.string.action_approving_expense
                    view?.showProgressDialog(message, d)
                    addDisposable(d)
                }

                override fun onSuccess(expense: CreateEditExpense) {
                    view?.hideProgressDialog()
                    view?.showActionState(actionState)
                }

                // super reports the error; the dialog is then dismissed and a friendly message
                // shown.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.hideProgressDialog()
                    view?.showFieldError(e.toFriendlyMessage(), R.string.invalid_expense)
                }
            })
    }

    /**
     * Starts the decline flow. It only validates edits and opens the reason dialog; the save and
     * decline happen in onReasonSelected.
     */
    override fun onStop2() {
        if (!hasView()) {
            return
        }
        val currentData: ExpenseItemBuilder.Data = data.value ?: return

        val expense = currentData.expense
        if (expense != initialExpense) {
            // We have some edits. let's validate.
            val errors = mapper.validate(expense)
            data.onChanged("onClickDeclineRequest", DeclineErrorsUpdate(errors))

            if (errors.isNotEmpty()) {
                return
            }
        }

        // Reached only with no edits or with valid edits.
        view?.showProgressDialog()
    }

    /**
     * Deletes the loaded expense without saving edits. The !! throws before
     * any request if employeeId is null.
     */
    public override fun onCancel() {
        if (!hasView()) return
        val currentData = data.value
        currentData?.let {
            val expense = currentData.expense
            managerExpenseRepository.deleteExpense(expense.id, expense.employeeId!!)
                .observeOn(uiScheduler)
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                        view?.showProgressDialog(R.string.deleting_expense)
                    }

                    override fun onComplete() {
                        view?.hideProgressDialog()
                        // Set only once the server has completed the deletion.
                        actionState = actionState.copy(hasBeenDeleted = true)
                        view?.showActionState(actionState)
                    }

                    public override fun onError(e: Throwable) {
                        view?.hideProgressDialog()
                        Log.e(
                            javaClass.simpleName,
                            "Failed to save",
                            e
                        )
                        view?.showFieldError(
                            e.toFriendlyMessage(),
                            R.string.invalid_expense
                        )
                    }
                })
        }
    }

    /**
     * Saves without approving. The baseline is reset so later comparisons see no edits and the
     * "and save" labels revert.
     */
    public override fun saveExpense(expense: CreateEditExpense): Single<Boolean> {
        return managerExpenseRepository.saveExpense(expense)
            .doOnSuccess { playstoreRepository.registerAction() }
            .doOnSuccess { actionState = actionState.copy(hasBeenEdited = true) }
            .doOnSuccess { initialExpense = expense.copy() }
            .doOnSuccess { analytics.trackEvent(ManagerSubmitExpenseClaimEvent) }
    }

    /**
     * The banner subscription is view-scoped, so it is created again each time a view attaches.
     */
    override fun attachView(view: ExpenseEditView) {
        super.attachView(view)
        watchTerminationDate()
    }

    /**
     * distinctUntilChanged skips redrawing the banner when a reload emits equal details.
     */
    private fun watchTerminationDate() {
        val disposable = terminationDate.distinctUntilChanged()
            .observeOn(uiScheduler)
            .subscribe({ data ->
                    data.terminationDate?.let {
                        // The banner is shown only when a termination date exists; otherwise it is
                        // hidden.
                        view?.showTerminationEmployeeDate(it)
                    } ?: run {
                        view?.hideTerminationEmployee()
                    }
                },
                { error ->
                    logThrowable(error, "ManagerExpenseRequestPresenterImpl", "watchBanners", analytics)
                })
        addDisposable(disposable)
    }

    override fun bindSaveButton() {
        val disposable = data.distinctUntilChanged()
            .observeOn(uiScheduler)
            .subscribe({ data ->
                val canApproveAndSave = data.expense != initialExpense && data.canEditOrSave
                // Status is matched ignoring case. "Pending" enables both actions, "Approved" only
                // approve and "Declined" only decline. Any other status disables both, and each
                // also needs canApprove.
                val isStatusPending = data.expense.status.equals("Pending", ignoreCase = true)
                val isStatusApproved = data.expense.status.equals("Approved", ignoreCase = true)
                val isStatusDeclined = data.expense.status.equals("Declined", ignoreCase = true)
                val isApproveEnabled =
                    (isStatusPending || isStatusApproved) && data.expense.canApprove
                val isDeclineEnabled =
                    (isStatusPending || isStatusDeclined) && data.expense.canApprove
                // The buttons as a group are enabled while at least one of the two actions is
                // possible.
                val isEnabled = (isApproveEnabled || isDeclineEnabled)
                val approveMessage =
                    if (canApproveAndSave) R.string.action_approve_and_save_expense
                    else R.string.action_approve_expense
                val declineMessage =
                    if (canApproveAndSave) R.string.action_decline_and_save_expense
                    else R.string.action_decline_expense

                view?.updateButtons(
                    isEnabled,
                    isDeclineEnabled,
                    approveMessage,
                    isApproveEnabled,
                    declineMessage
                )
                view?.showSaveButton(canApproveAndSave, R.string.save)
            },
                { error ->
                    logThrowable(error, "LeavePresenterImpl", analytics = analytics)
                })
        addDisposable(disposable)
    }

    /**
     * Declines with the chosen reason, saving edits first if there are any.
     */
    override fun onReasonSelected(withReason: String) {
        if (!hasView()) {
            return
        }
        // Only emptiness is checked, so a reason of spaces is sent as given.
        if (withReason.isNotEmpty()) {
            val currentData: ExpenseItemBuilder.Data = data.value ?: return

            val expense = currentData.expense
            val shouldDeclineAndSave = expense != initialExpense

            if (shouldDeclineAndSave) {
                val errors = mapper.validate(expense)
                data.onChanged("onClickApproveRequest", DeclineWithReasonErrorsUpdate(errors))

                if (errors.isNotEmpty()) {
                    return
                }
            }

            Single.just(expense)
                .flatMap { expenseToEdit ->
                    if (shouldDeclineAndSave) {
                        // DeclineFlowExpenseMapper drops the Boolean save result so the edited
                        // expense moves on to the decline step.
                        managerExpenseRepository.saveExpense(expenseToEdit)
                            .map(DeclineFlowExpenseMapper(expenseToEdit))
                            .doOnSuccess { actionState = actionState.copy(hasBeenEdited = true) }
                            .doOnSuccess { initialExpense = expenseToEdit.copy() }
                    } else {
                        Single.just(expenseToEdit)
                    }
                }
                .flatMap { expenseToApprove ->
                    val employeeId = expenseToApprove.employeeId
                    if (employeeId != null) {
                        // The reason is passed through unchanged, together with the id and
                        // employee id.
                        managerExpenseRepository.rejectWithReason(
                            expenseToApprove.id,
                            employeeId,
                            withReason
                        )
                            .toSingleDefault(expenseToApprove)
                            .doOnSuccess {
                                // Set only after the server has completed the decline.
                                actionState = actionState.copy(hasBeenDeclined = true)
                            }
                    } else {
                        Single.error(AppException("Employee id can not be null"))
                    }
                }
                .observeOn(uiScheduler)
                .subscribe(object : ErrorReportingSingleObserver<CreateEditExpense>("ManagerExpenseRequestPresenterImpl", analytics) {
                    // Cancelling the dialog disposes the save-and-decline chain.
                    override fun onSubscribe(d: Disposable) {
                        val message =
                            if (shouldDeclineAndSave) R.string.action_saving_and_declining_expense
                            else R.string.action_declining_expense
                        view?.showProgressDialog(message, d)
                        addDisposable(d)
                    }

                    override fun onSuccess(expense: CreateEditExpense) {
                        view?.hideProgressDialog()
                        view?.showActionState(actionState)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.hideProgressDialog()
                        view?.showFieldError(e.toFriendlyMessage(), R.string.invalid_expense)
                    }
                })
        } else {
            view?.showReasonErrorView()
        }
    }
}
