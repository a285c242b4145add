/*
 * Runs a screen for creating or editing an expense. The screen state is one
 * ExpenseItemBuilder.Data held in data, and each edit passes data a small function that copies the
 * current Data into the next one. attachView loads the expense once through createExpense, then
 * binds data both to the list content built by itemBuilder and to the save button, so every change
 * is drawn again. onRefresh validates the expense and calls saveExpense, while onCancel passes it
 * to expenseRepository.submitExpense. Both show a progress dialog, and some entry points first ask
 * employeeRepository whether the employee is terminated.
 */
package au.com.lordaro.torrinix.android.createeditexpense

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import app.error.AppException
import app.error.toFriendlyMessage
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.download.FileDownloader
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.expense.data.ExpenseRepository
import au.com.lordaro.torrinix.android.expense.items.ExpenseEditView
import au.com.lordaro.torrinix.android.expense.items.ExpenseItemBuilder
import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.expense.model.NewAttachmentExpense
import au.com.lordaro.torrinix.android.expense.view.item.AddAttachmentCenteredButtonItem
import au.com.lordaro.torrinix.android.expense.view.item.AddExpenseCenteredButtonItem
import au.com.lordaro.torrinix.android.expense.view.item.AttachmentItem
import au.com.lordaro.torrinix.android.expense.view.item.DeleteExpenseCenteredButtonItem
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseLineItem
import au.com.lordaro.torrinix.android.expense.view.item.NewAttachmentItem
import au.com.lordaro.torrinix.android.util.FileType
import au.com.lordaro.torrinix.android.util.logThrowable
import au.com.lordaro.torrinix.android.view.recycleview.NoteItem
import com.torrinix.service.expense.LineItemDto
import io.reactivex.CompletableObserver
import io.reactivex.Scheduler
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import java.io.Serializable

/**
 * This presenter keeps the whole screen state in data, and every edit goes through onChanged
 * with one of the actions below. Subclasses provide createExpense and saveExpense.
 */
abstract class CreateEditExpensePresenter(
    protected val expenseRepository: ExpenseRepository,
    protected val uiScheduler: Scheduler,
    protected val ioScheduler: Scheduler,
    private val itemBuilder: ExpenseItemBuilder,
    private val attachmentRepository: FileDownloader,
    private val employeeRepository: EmployeeRepository,
    protected val analytics: AnalyticsTracker
) : ExpenseAttachmentPresenter() {

    /**
     * Despite its name, this leaves both attachment lists alone and only replaces errors with an
     * empty map, which hides any validation messages the item builder would show.
     */
    private class ClearNewAttachmentsAction : (ExpenseItemBuilder.Data) -> ExpenseItemBuilder.Data {
        override fun invoke(data: ExpenseItemBuilder.Data): ExpenseItemBuilder.Data {
            return data.copy(errors = mapOf())
        }
    }

    /**
     * Drops every saved attachment whose id equals attachmentId; an id with no match returns an
     * equal copy of the expense.
     */
    private class RemoveAttachmentAction(private val attachmentId: Long) : (ExpenseItemBuilder.Data) -> ExpenseItemBuilder.Data {
        override fun invoke(data: ExpenseItemBuilder.Data): ExpenseItemBuilder.Data {
            val expense = data.expense
            val attachments = expense.attachmentExpenseList.filter { it.id != attachmentId }
            return data.copy(expense = expense.copy(attachmentExpenseList = attachments))
        }
    }

    /**
     * New attachments have no id yet, so they are matched by file path; every entry with that
     * exact path is removed.
     */
    private class RemoveNewAttachmentAction(private val filePath: String) : (ExpenseItemBuilder.Data) -> ExpenseItemBuilder.Data {
        override fun invoke(data: ExpenseItemBuilder.Data): ExpenseItemBuilder.Data {
            val attachments = data.expense.newAttachmentExpenseList.filter { it.filePath != filePath }
            return data.copy(expense = data.expense.copy(newAttachmentExpenseList = attachments))
        }
    }

    /**
     * Removal matches on LineItemDto.id, not on equality, so an edited copy of a line item still
     * removes the stored original.
     */
    private class RemoveLineItemAction(private val lineItem: LineItemDto) : (ExpenseItemBuilder.Data) -> ExpenseItemBuilder.Data {
        override fun invoke(data: ExpenseItemBuilder.Data): ExpenseItemBuilder.Data {
            val expense = data.expense
            val items = expense.lineItems.filter { it.id != lineItem.id }
            return data.copy(expense = expense.copy(lineItems = items))
        }
    }

    /**
     * Upsert by id. With stored ids 1 and 2, an incoming item with id 2 replaces the second entry
     * and the list stays at two; an incoming item with id 3 matches nothing, so contains is false
     * and it is appended as a third entry.
     */
    private class ReplaceLineItemAction(private val lineItem: LineItemDto) : (ExpenseItemBuilder.Data) -> ExpenseItemBuilder.Data {
        override fun invoke(data: ExpenseItemBuilder.Data): ExpenseItemBuilder.Data {
            val items = data.expense.lineItems.map { if (it.id == lineItem.id) lineItem else it }
            // append the line item when it did not replace an existing one
            return data.copy(expense = data.expense.copy(lineItems = if (!items.contains(lineItem)) items + lineItem else items))
        }
    }

    /**
     * The note text edited on screen is stored as the expense description.
     */
    private class SetNoteAction(private val note: String) : (ExpenseItemBuilder.Data) -> ExpenseItemBuilder.Data {
        override fun invoke(data: ExpenseItemBuilder.Data): ExpenseItemBuilder.Data {
            return data.copy(expense = data.expense.copy(description = note))
        }
    }

    /**
     * Replaces the whole error map rather than merging, so errors from an earlier validation do
     * not linger.
     */
    private class SetValidationErrorsAction(private val errors: HashMap<Int, String>) : (ExpenseItemBuilder.Data) -> ExpenseItemBuilder.Data {
        override fun invoke(data: ExpenseItemBuilder.Data): ExpenseItemBuilder.Data {
            return data.copy(errors = errors)
        }
    }

    /**
     * Appends the path as a new attachment without checking for duplicates, so picking the same
     * file twice adds two entries.
     */
    private class AddNewAttachmentAction(private val path: String) : (ExpenseItemBuilder.Data) -> ExpenseItemBuilder.Data {

        override fun invoke(data: ExpenseItemBuilder.Data): ExpenseItemBuilder.Data {
            return data.copy(expense = data.expense.copy(newAttachmentExpenseList = data.expense.newAttachmentExpenseList + NewAttachmentExpense(path)))
        }
    }

    /**
     * These four click callbacks are left empty, so those clicks have no effect on this screen.
     */
    override fun onClickRight(item: Item, position: Int) {
    }

    override fun onClickLeft(item: Item, position: Int) {
    }

    override fun onClickLeftOption(item: Item, position: Int) {
    }

    override fun onClickRightOption(item: Item, position: Int) {
    }

    /**
     * Runs action on uiScheduler only when employeeRepository reports the employee is not
     * terminated; otherwise it shows messageResId as a warning. If the check fails, the error is
     * only logged and action never runs.
     */
    private fun doIfNotTerminated(messageResId: Int, action: () -> Unit) {
        val disposable = employeeRepository.isTerminated()
            .observeOn(uiScheduler)
            .subscribe({ isTerminated ->
                if (isTerminated) {
                    val viewToUse = view as? ExpenseEditView
                    viewToUse?.showWarningDialog(messageResId)
                } else {
                    action.invoke()
                }
            }, { throwable ->
                logThrowable(throwable, "CreateEditExpensePre", "doIfNotTerminated", analytics)
            })

        // Tracked by the presenter so the check can be disposed with its other subscriptions.
        addDisposable(disposable)
    }

    /**
     * Loads the expense only when data is still empty. If data already holds a value, for example
     * one set in onRestoreInstanceState, the in-progress edit is kept and createExpense is not
     * called.
     */
    private fun loadExpense() {
        if (!data.hasValue()) {
            val disposable = createExpense()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ expense: CreateEditExpense ->
                    data.setTo(
                        ExpenseItemBuilder.Data(
                            expense = expense, canEditOrSave = expense.canModify
                        )
                    )
                }, { error: Throwable ->
                    logThrowable(error, "CreateEditExpensePre", "loadExpense", analytics)
                    // On failure the user sees a fixed message and the screen closes, so the
                    // screen is never left open without an expense.
                    AppException("Expense could not be loaded").message?.let {
                        val viewToUse: ExpenseEditView? = view as? ExpenseEditView
                        viewToUse?.showToastMessage(it)
                    }
                    val viewToUse = view as? ExpenseEditView
                    viewToUse?.closeActivity()
                })

            addDisposable(disposable)
        }
    }

    /**
     * The title is taken from getPageSize() once, when the view is attached.
     */
    private fun updateTitle() {
        val viewToUse = view as? ExpenseEditView
        viewToUse?.setTitle(getPageSize())
    }

    private fun addNewAttachment(path: String) {
        data.onChanged(with = AddNewAttachmentAction(path))
    }

    /**
     * A line item coming back from its editor is upserted by id through ReplaceLineItemAction.
     */
    override fun onLineItemSelected(lineItem: LineItemDto) {
        data.onChanged(with = ReplaceLineItemAction(lineItem))
    }

    /**
     * Also used after a successful save in onRefresh, so a save and this click both end by closing
     * the screen.
     */
    override fun onAddClicked() {
        val viewToUse = view as? ExpenseEditView
        viewToUse?.closeActivity()
    }

    /**
     * Sends the current expense to submitExpense while showing the deleting_expense progress text.
     * The call needs an attached view and a loaded value, otherwise it does nothing. The screen
     * closes only on success; on error it stays open with a snackbar.
     */
    override fun onCancel() {
        if (!hasView()) return

        val data = this.data.value ?: return
        val expense = data.expense

        expenseRepository.submitExpense(expense)
            .observeOn(uiScheduler)
            .subscribe(object : CompletableObserver {

                override fun onComplete() {
                    val viewToUse: ExpenseEditView? = view as? ExpenseEditView
                    viewToUse?.hideProgressDialog()
                    viewToUse?.closeActivity()
                }

                override fun onError(error: Throwable) {
                    Log.e(javaClass.simpleName, "Failed to save", error)
                    val viewToUse: ExpenseEditView? = view as? ExpenseEditView
                    viewToUse?.hideProgressDialog()
                    viewToUse?.showSnackbar(error.toFriendlyMessage())
                }

                override fun onSubscribe(d: Disposable) {
                    val viewToUse: ExpenseEditView? = view as? ExpenseEditView
                    viewToUse?.showProgressDialog(R.string.deleting_expense)
                    // The subscription is registered in onSubscribe, because subscribe with a
                    // custom observer returns nothing to keep.
                    addDisposable(d)
                }
            })
    }

    /**
     * Saves the expense. It first clears shown errors, then checks termination, then validates
     * with mapper. An empty error map leads to saveExpense; otherwise the errors go into data so
     * the item builder can show them.
     */
    override fun onRefresh() {
        clearNewAttachments()
        doIfNotTerminated(R.string.employee_terminated_expense_submit) {
            val data = this.data.value ?: return@doIfNotTerminated
            val expense = data.expense

            val validationErrors = mapper.validate(expense)

            if (validationErrors.isEmpty()) {
                saveExpense(expense)
                    .observeOn(uiScheduler)
                    .subscribe(object : SingleObserver<Boolean> {

                        // true means the save fully succeeded and the screen closes; false keeps
                        // it open with a partial-error message.
                        override fun onSuccess(successful: Boolean) {
                            val viewToUse: ExpenseEditView = view as? ExpenseEditView ?: return
                            viewToUse.hideProgressDialog()
                            if (successful) {
                                onAddClicked()
                            } else {
                                viewToUse.showMessage(R.string.expense_partial_error_message)
                            }
                        }

                        override fun onSubscribe(d: Disposable) {
                            val viewToUse: ExpenseEditView? = view as? ExpenseEditView
                            viewToUse?.showProgressDialog(R.string.saving_expense)
                            addDisposable(d)
                        }

                        override fun onError(error: Throwable) {
                            Log.e(javaClass.simpleName, "Failed to save", error)
                            val viewToUse: ExpenseEditView? = view as? ExpenseEditView
                            viewToUse?.hideProgressDialog()
                            viewToUse?.showSnackbar(error.toFriendlyMessage())
                        }
                    })

            } else {
                // Uses this.data because the local val data above shadows the presenter property.
                this.data.onChanged(with = SetValidationErrorsAction(validationErrors))
            }
        }
    }

    /**
     * Removes the line item by id; ReplaceLineItemAction in onLineItemSelected adds it back once
     * editing returns.
     */
    override fun onLineItemEdit(lineItem: LineItemDto) {
        data.onChanged(with = RemoveLineItemAction(lineItem))
    }

    /**
     * Documents and images both become new attachments through the same path-based action.
     */
    override fun onSubmit(documentAbsolutePath: String) {
        addNewAttachment(documentAbsolutePath)
    }

    override fun onAttachmentSelected(imageAbsolutePath: String) {
        addNewAttachment(imageAbsolutePath)
    }

    /**
     * Downloads a saved attachment and opens it. The progress dialog is shown before the request
     * and hidden on success and on error. The downloader returns a file name, which is passed to
     * openAttachmentFile.
     */
    override fun onAttachmentAdded(attachmentId: Long, url: String, friendlyName: String) {
        val viewToUse = view as? ExpenseEditView
        viewToUse?.showProgressDialog(R.string.downloading_attachment)

        attachmentRepository.download(url, friendlyName)
            .observeOn(uiScheduler)
            .subscribe(object : DisposableSingleObserver<String>() {
                override fun onSuccess(fileName: String) {
                    val viewToUse: ExpenseEditView? = view as? ExpenseEditView
                    viewToUse?.hideProgressDialog()
                    viewToUse?.openAttachmentFile(fileName)
                }

                override fun onError(error: Throwable) {
                    val viewToUse: ExpenseEditView? = view as? ExpenseEditView
                    viewToUse?.hideProgressDialog()
                    viewToUse?.showFieldError(error.toFriendlyMessage(), R.string.error)
                }
            })
    }

    /**
     * Chooses how to open a file from its lowercased extension. For example, "Receipt.JPEG"
     * becomes "receipt.jpeg", matches JPG and opens in the app with the ImageView. "notes.pdf"
     * maps to PDF and goes to openAttachmentFile, as do doc, Excel and unknown types.
     */
    override fun openAttachment(view: ImageView?, path: String) {
        val lowerPath = path.toLowerCase()
        val type = when {
            lowerPath.endsWith(".png") -> {
                FileType.PNG
            }
            lowerPath.endsWith(".jpg") || lowerPath.endsWith(".jpeg") -> {
                FileType.JPG
            }
            lowerPath.endsWith(".gif") -> {
                FileType.GIF
            }
            lowerPath.endsWith(".pdf") -> {
                FileType.PDF
            }
            lowerPath.endsWith(".doc") || lowerPath.endsWith(".docx") -> {
                FileType.DOC
            }
            lowerPath.endsWith(".xls") || lowerPath.endsWith(".xlsx") -> {
                FileType.EXCEL
            }
            else -> {
                FileType.UNKNOWN
            }
        }

        // Only the three image types open inside the app; every other type, UNKNOWN included, is
        // handed to openAttachmentFile.
        when (type) {
            FileType.JPG, FileType.PNG, FileType.GIF -> {
                val viewToUse: ExpenseEditView? = this.view as? ExpenseEditView
                viewToUse?.openAttachmentFileInApp(view, path)
            }

            else -> {
                val viewToUse: ExpenseEditView? = this.view as? ExpenseEditView
                viewToUse?.openAttachmentFile(path)
            }
        }
    }

    /**
     * Only changes local state; the removal takes effect when the expense is later saved or
     * submitted.
     */
    override fun onAttachmentRemoved(attachmentId: Long) {
        data.onChanged(with = RemoveAttachmentAction(attachmentId))
    }

    override fun onNewAttachmentRemoved(filePath: String) {
        data.onChanged(with = RemoveNewAttachmentAction(filePath))
    }

    /**
     * Returns early when nothing is loaded or no errors are shown. That avoids pushing an
     * unchanged state on every click and keystroke.
     */
    fun clearNewAttachments() {
        val data = this.data.value ?: return
        if (data.errors.isEmpty()) return
        this.data.onChanged(with = ClearNewAttachmentsAction())
    }

    /**
     * Order matters: loading starts before the bindings so they receive data once it is set, and
     * the title and save button are set up after the content binding.
     */
    override fun attachView(view: ExpenseEditView) {
        super.attachView(view)
        loadExpense()
        bindContent()
        updateTitle()
        bindSaveButton()
    }

    /**
     * Runs again on every value of data, without distinctUntilChanged, so the button's enabled
     * state always follows canEditOrSave, which loadExpense sets from expense.canModify.
     */
    open fun bindSaveButton() {
        val disposable = data
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ data ->
                val canModify = data.canEditOrSave
                val viewToUse = view as? ExpenseEditView
                viewToUse?.showSaveButton(canModify, R.string.submit)
            }, { error ->
                analytics.recordException(error)
            })

        addDisposable(disposable)
    }

    open fun bindContent() {

        // distinctUntilChanged skips rebuilding the list when an action yields a Data equal to the
        // current one, such as removing an id that is not there.
        val disposable = data.distinctUntilChanged()
            .subscribeOn(ioScheduler)
            .map { data ->
                itemBuilder.build(data)
            }
            .observeOn(uiScheduler)
            .subscribe({ items ->
                val viewToUse = view as? ExpenseEditView
                viewToUse?.updateContent(items)
            }, {
                // errors while building the content are ignored
            })

        addDisposable(disposable)
    }

    /**
     * Sends a row click to the view by item type; types not listed are ignored. Shown validation
     * errors are cleared first. Nothing happens without a view, with a negative position or before
     * the expense has loaded.
     */
    override fun onClick(baseItem: Item, position: Int) {
        if (!hasView()) return
        if (position < 0) return

        clearNewAttachments()

        val data = this.data.value ?: return
        val expense = data.expense ?: return

        when (baseItem) {
            is DeleteExpenseCenteredButtonItem -> {
                // Only the delete confirmation is gated on termination; the actual submit happens
                // later in onCancel.
                doIfNotTerminated(R.string.employee_terminated_expense_cancel) {
                    val viewToUse = view as? ExpenseEditView
                    viewToUse?.showDeleteConfirmationPopup()
                }
            }
            is AddAttachmentCenteredButtonItem -> {
                val viewToUse = view as? ExpenseEditView
                viewToUse?.showAddNewAttachmentOptions()
            }
            is AttachmentItem -> {
                val attachmentId = baseItem.attachmentId
                val url = baseItem.url
                // Editable attachments open an options sheet where the user may remove the file;
                // read-only ones are downloaded and opened at once.
                val editable = baseItem.type == ItemType.EDITABLE
                val friendlyName: String = baseItem.friendlyName
                if (editable) {
                    val viewToUse = view as? ExpenseEditView
                    viewToUse?.showOptionAttachment(attachmentId, url, friendlyName)
                } else {
                    onAttachmentAdded(attachmentId, url, friendlyName)
                }
            }
            is AddExpenseCenteredButtonItem -> {
                val viewToUse = view as? ExpenseEditView
                viewToUse?.showExpense(expense)
            }
            is ExpenseLineItem -> {
                val viewToUse = view as? ExpenseEditView
                viewToUse?.openLineItem(expense, baseItem.lineItem)
            }
        }
    }

    /**
     * Callers must pass a NewAttachmentItem, because the cast below throws for any other item. An
     * editable file shows options with no image view; a read-only one opens directly by its local
     * path.
     */
    override fun onNewDocumentSelected(baseItem: Item, position: Int) {
        if (!hasView()) return
        if (position < 0) return

        clearNewAttachments()

        val item = baseItem as NewAttachmentItem
        val fileUrl = item.filePath

        if (baseItem.type == ItemType.EDITABLE) {
            val viewToUse = view as? ExpenseEditView
            viewToUse?.showOptionNewAttachment(null, fileUrl)
        } else {
            openAttachment(path = fileUrl)
        }
    }

    /**
     * Like onNewDocumentSelected, but it passes the tapped ImageView on so an image can be shown
     * from it.
     */
    override fun onNewImageSelected(baseItem: Item, position: Int, imageView: ImageView) {
        if (!hasView()) return
        if (position < 0) return

        clearNewAttachments()

        val item = baseItem as NewAttachmentItem
        val imageUrl = item.filePath

        if (baseItem.type == ItemType.EDITABLE) {
            val viewToUse = view as? ExpenseEditView
            viewToUse?.showOptionNewAttachment(imageView, imageUrl)
        } else {
            openAttachment(imageView, imageUrl)
        }
    }

    override fun onToggled(baseItem: Item, value: Boolean, position: Int) {
    }

    /**
     * Clearing runs before the view and position checks, so any keystroke hides validation errors
     * even when the edit itself is ignored. Only NoteItem text changes the expense.
     */
    override fun onTextChanged(baseItem: Item, value: String, position: Int) {
        clearNewAttachments()

        if (!hasView()) return
        if (position < 0) return

        if (baseItem is NoteItem) {
            data.onChanged(with = SetNoteAction(value))
        }
    }

    /**
     * Restores an in-progress edit under the same key that onSaveInstanceState writes. A missing
     * bundle or a value of another type leaves data as it is.
     */
    override fun onRestoreInstanceState(bundle: Bundle?) {
        super.onRestoreInstanceState(bundle)

        val data = bundle?.getSerializable("expense_edited_format") as? ExpenseItemBuilder.Data ?: return
        this.data.setTo(data)
    }

    override fun onSaveInstanceState(bundle: Bundle?) {
        super.onSaveInstanceState(bundle)
        // Stores the whole Data, errors included, so line items, notes and new attachment paths
        // survive recreation without a reload.
        bundle?.putSerializable("expense_edited_format", data.value as Serializable?)
    }
}
